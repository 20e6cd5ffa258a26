/*
 * Holds the reply to an image upload: an int code, a message, and a nested DataImage with a list
 * of file strings and a URL. The outer class defines its getters directly and relies on @Data for
 * the rest. DataImage compares and hashes by its two fields.
 */
package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

@Data
public class UpdateImageResp {

    private int code;
    private DataImage data;
    private String msg;

    @Data
    public class DataImage {
        public List<String> getFiles() {
            return files;
        }

        public String getUrl() {
            return url;
        }

        private List<String> files;
        private String url;

        protected boolean canEqual(Object other) {
            return other instanceof DataImage;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof DataImage)) return false;
            final DataImage other = (DataImage) o;
            // Asking the other object lets a subclass refuse equality, so a.equals(b) and
            // b.equals(a) agree.
            if (!other.canEqual((Object) this)) return false;
            final Object this$files = this.getFiles();
            final Object other$files = other.getFiles();
            // Two null lists count as equal, while a null on only one side makes the objects
            // differ.
            if (this$files == null ? other$files != null : !this$files.equals(other$files)) return false;
            final Object this$url = this.getUrl();
            final Object other$url = other.getUrl();
            if (this$url == null ? other$url != null : !this$url.equals(other$url)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Each field adds result*59 plus its hash, with 43 used for null. With both fields
            // null: (1*59+43)*59+43 = 6061.
            final int PRIME = 59;
            int result = 1;
            final Object $files = this.getFiles();
            result = result * PRIME + ($files == null ? 43 : $files.hashCode());
            final Object $url = this.getUrl();
            result = result * PRIME + ($url == null ? 43 : $url.hashCode());
            return result;
        }

        public void setFiles(List<String> files) {
            this.files = files;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "UpdateImageResp.DataImage(files=" + this.getFiles() + ", url=" + this.getUrl() + ")";
        }
    }


    public int getCode() {
        return code;
    }

    public DataImage getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
