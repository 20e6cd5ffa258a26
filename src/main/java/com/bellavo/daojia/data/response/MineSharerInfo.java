/*
 * Carries a sharer's account details (ids, contact fields, ID card images, bank card info, and the
 * account opening status with its failure message) between Android components as a Parcel. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.bellavo.daojia.data.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MineSharerInfo implements Parcelable {

    public String shareId;
    public String bankCardInfo;
    public int openAccountStatus;
    public String openAccountFailedMsg;
    public String idCard;
    public String phone;
    public String userName;
    public String idCardImageA;
    public String idCardImageB;

    /**
     * Leaves every field null or 0, so callers fill the public fields directly.
     */
    public MineSharerInfo(){
    }

    /**
     * The read order differs from declaration order, so a new field must be added at the same
     * position here and in writeToParcel, or every later field shifts.
     */
    protected MineSharerInfo(Parcel in) {
        shareId=in.readString();
        openAccountStatus=in.readInt();
        userName=in.readString();
        idCard=in.readString();
        phone=in.readString();
        idCardImageA=in.readString();
        idCardImageB=in.readString();
        openAccountFailedMsg=in.readString();
        bankCardInfo =in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances, and newArray returns an
     * array of nulls.
     */
    public static final Creator<MineSharerInfo> CREATOR = new Creator<MineSharerInfo>() {
        @Override
        public MineSharerInfo createFromParcel(Parcel in) {
            return new MineSharerInfo(in);
        }

        @Override
        public MineSharerInfo[] newArray(int size) {
            return new MineSharerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareId);
        dest.writeInt(openAccountStatus);
        dest.writeString(userName);
        dest.writeString(idCard);
        dest.writeString(phone);
        dest.writeString(idCardImageA);
        dest.writeString(idCardImageB);
        dest.writeString(openAccountFailedMsg);
        dest.writeString(bankCardInfo);
    }
}
