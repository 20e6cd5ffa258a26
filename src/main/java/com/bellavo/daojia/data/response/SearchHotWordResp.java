package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

/**
 * Hot search words shown in the search bar.
 */
@Data
public class SearchHotWordResp {
    private List<HotWord> bottomWords;

    @Data
    public static class HotWord {
        private String title;
    }
}
