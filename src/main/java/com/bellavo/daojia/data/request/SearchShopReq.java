/*
 * Carries a shop search request as five string fields: a city code and name, a latitude and
 * longitude, and a search parameter string. Each field has a plain setter and getter with no
 * checks, and equals, hashCode and toString read all five through the getters, so equal field
 * values mean equal requests.
 */
package com.bellavo.daojia.data.request;

public class SearchShopReq {
    private String cityCode;
    private String cityName;
    /**
     * Coordinates are held as text, so equality is string equality: "31.2" and "31.20" make two
     * unequal requests.
     */
    private String latitude;
    private String longitude;
    /**
     * Stored as given and never parsed or split in this class.
     */
    private String searchParams;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setSearchParams(String searchParams) {
        this.searchParams = searchParams;
    }

    @Override
    public String toString() {
        // Lists the five fields in declaration order as name=value, with null for any field never
        // set.
        return "SearchShopReq(cityCode=" + this.getCityCode() + ", cityName=" + this.getCityName() + ", latitude=" + this.getLatitude() + ", longitude=" + this.getLongitude() + ", searchParams=" + this.getSearchParams() + ")";
    }

    protected boolean canEqual(Object other) {
        return other instanceof SearchShopReq;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchShopReq)) return false;
        SearchShopReq other = (SearchShopReq) o;
        // Checks that the other object also accepts this one through canEqual, so a subclass that
        // narrows canEqual never equals a plain SearchShopReq in either direction.
        if (!other.canEqual((Object) this)) return false;
        Object this$cityCode = this.getCityCode();
        Object other$cityCode = other.getCityCode();
        if (this$cityCode == null ? other$cityCode != null : !this$cityCode.equals(other$cityCode)) return false;
        Object this$cityName = this.getCityName();
        Object other$cityName = other.getCityName();
        if (this$cityName == null ? other$cityName != null : !this$cityName.equals(other$cityName)) return false;
        Object this$latitude = this.getLatitude();
        Object other$latitude = other.getLatitude();
        if (this$latitude == null ? other$latitude != null : !this$latitude.equals(other$latitude)) return false;
        Object this$longitude = this.getLongitude();
        Object other$longitude = other.getLongitude();
        if (this$longitude == null ? other$longitude != null : !this$longitude.equals(other$longitude)) return false;
        Object this$searchParams = this.getSearchParams();
        Object other$searchParams = other.getSearchParams();
        if (this$searchParams == null ? other$searchParams != null : !this$searchParams.equals(other$searchParams))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in equals order, multiplies by 59 and adds the field's
        // hash, or 43 for null; with all five fields null the steps give 102, 6061, 357642,
        // 21100921 and 1244954382, which still fits in an int.
        final int PRIME = 59;
        int result = 1;
        Object $cityCode = this.getCityCode();
        result = result * PRIME + ($cityCode == null ? 43 : $cityCode.hashCode());
        Object $cityName = this.getCityName();
        result = result * PRIME + ($cityName == null ? 43 : $cityName.hashCode());
        Object $latitude = this.getLatitude();
        result = result * PRIME + ($latitude == null ? 43 : $latitude.hashCode());
        Object $longitude = this.getLongitude();
        result = result * PRIME + ($longitude == null ? 43 : $longitude.hashCode());
        Object $searchParams = this.getSearchParams();
        result = result * PRIME + ($searchParams == null ? 43 : $searchParams.hashCode());
        return result;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getSearchParams() {
        return this.searchParams;
    }
}
