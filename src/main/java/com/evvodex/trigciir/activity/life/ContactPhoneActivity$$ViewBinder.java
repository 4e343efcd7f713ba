/*
 * Looks up the view with id list in the source, casts it, and assigns it to the target's
 * mExpandableView field; unbind sets that field back to null.
 */
package com.evvodex.trigciir.activity.life;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.evvodex.trigciir.R;

public class ContactPhoneActivity$$ViewBinder<T extends ContactPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.list, "field 'mExpandableView'");
    target.mExpandableView = finder.castView(view, R.id.list, "field 'mExpandableView'");
  }

  @Override public void unbind(T target) {
    target.mExpandableView = null;
  }
}
