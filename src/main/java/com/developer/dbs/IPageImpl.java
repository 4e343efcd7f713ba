/*
 * Contract for loading one page of items, as described by a Page.
 */
package com.developer.dbs;

import com.developer.entity.Page;

import java.util.List;

public interface IPageImpl<T> {

    List<T> getList(Page page);

}
