/*
 * Gson-bound category response. Each first-level CategoryItem nests its SecondCategory entries and
 * carries its own banner as flat url, jump type and jump value fields, the same trio that Banner
 * holds. The top-level banners list stands apart from any category.
 */
package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

/**
 * Category tree: first-level categories with their second-level entries, plus ad banners.
 */
@Data
public class FirstClassCategoryList {
    private List<CategoryItem> category;
    private List<Banner> banners;

    @Data
    public static class CategoryItem {
        private long categoryId;
        private String name;
        private List<SecondCategory> secondCategory;
        private String bannerUrl;
        private String bannerJumpType;
        private String bannerJumpTypeValue;
    }

    @Data
    public static class SecondCategory {
        private long categoryId;
        private String name;
    }

    @Data
    public static class Banner {
        private String bannerUrl;
        private String bannerJumpType;
        private String bannerJumpTypeValue;
    }
}
