package com.fendatix.changan.bean;

/**
 * Paging of a list reply. total is the number of pages, which the list screens compare with the
 * page they are on; hasNextPage tells whether another page can be loaded.
 */
public class PageBean {

    private int total;//总页数
    private boolean hasNextPage;//是否还有下一页

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
