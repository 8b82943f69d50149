package com.fendatix.changan.bean;

import java.util.List;

/**
 * One page of a list reply: {"list": [...], "page": {"total": .., "hasNextPage": ..}}.
 */
public class BaseListBean<T> {

    private List<T> list;
    private PageBean page;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }
}
