/*
 * Connects TabStudyFragment's annotated fields and its click handler to views in the inflated
 * layout. The constructor looks up every required view, casts it into the fragment's fields and
 * attaches click listeners that forward to onViewClicked. unbind reverses all of this and can run
 * only once per binding.
 */
package com.syvanex.environment.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvanex.environment.R;
import com.syvanex.environment.ui.view.SwipeRecyclerView;

/**
 * Holds the fragment and the views that have listeners, so unbind can later clear both.
 */
public class TabStudyFragment_ViewBinding implements Unbinder {
  private TabStudyFragment target;

  /**
   * Kept only so unbind can detach its click listener; the same view is also stored in the
   * fragment's courseCompanyTv field.
   */
  private View courseCompanyTvView;

  private View courseStatusTvView;

  private View courseTypeTvView;

  /**
   * my_course_tv has no field in the fragment, so this reference is the only way to clear its
   * listener later.
   */
  private View myCourseTvView;

  @UiThread
  public TabStudyFragment_ViewBinding(final TabStudyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist in source, and the quoted text names the field in the
    // error raised when it does not.
    target.totalCourseNum = Utils.findRequiredViewAsType(source, R.id.total_course_num, "field 'totalCourseNum'", TextView.class);
    target.finishCourseNum = Utils.findRequiredViewAsType(source, R.id.finish_course_num, "field 'finishCourseNum'", TextView.class);
    target.studyCourseNum = Utils.findRequiredViewAsType(source, R.id.study_course_num, "field 'studyCourseNum'", TextView.class);
    target.allStudyTime = Utils.findRequiredViewAsType(source, R.id.all_study_time, "field 'allStudyTime'", TextView.class);
    target.todayStudyTime = Utils.findRequiredViewAsType(source, R.id.today_study_time, "field 'todayStudyTime'", TextView.class);
    // The view is found once and then both cast into the field and given a listener, because the
    // id serves the field and the click method alike.
    view = Utils.findRequiredView(source, R.id.course_company_tv, "field 'courseCompanyTv' and method 'onViewClicked'");
    target.courseCompanyTv = Utils.castView(view, R.id.course_company_tv, "field 'courseCompanyTv'", TextView.class);
    courseCompanyTvView = view;
    // The debouncing listener guards against rapid repeated clicks, then passes the clicked view
    // on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_status_tv, "field 'courseStatusTv' and method 'onViewClicked'");
    target.courseStatusTv = Utils.castView(view, R.id.course_status_tv, "field 'courseStatusTv'", TextView.class);
    courseStatusTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_type_tv, "field 'courseTypeTv' and method 'onViewClicked'");
    target.courseTypeTv = Utils.castView(view, R.id.course_type_tv, "field 'courseTypeTv'", TextView.class);
    courseTypeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myCourseRv = Utils.findRequiredViewAsType(source, R.id.my_course_rv, "field 'myCourseRv'", SwipeRecyclerView.class);
    // This id is bound only for its click, so no cast into a field happens here.
    view = Utils.findRequiredView(source, R.id.my_course_tv, "method 'onViewClicked'");
    myCourseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabStudyFragment target = this.target;
    // A second call fails because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so the views are not used
    // after the binding ends.
    target.totalCourseNum = null;
    target.finishCourseNum = null;
    target.studyCourseNum = null;
    target.allStudyTime = null;
    target.todayStudyTime = null;
    target.courseCompanyTv = null;
    target.courseStatusTv = null;
    target.courseTypeTv = null;
    target.myCourseRv = null;

    // Clearing each listener removes the references the listeners hold back to the fragment.
    courseCompanyTvView.setOnClickListener(null);
    courseCompanyTvView = null;
    courseStatusTvView.setOnClickListener(null);
    courseStatusTvView = null;
    courseTypeTvView.setOnClickListener(null);
    courseTypeTvView = null;
    myCourseTvView.setOnClickListener(null);
    myCourseTvView = null;
  }
}
