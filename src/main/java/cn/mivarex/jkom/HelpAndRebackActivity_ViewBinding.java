/*
 * Connects HelpAndRebackActivity to its layout. It assigns the feedback field into the activity,
 * then gives back, questions and send one debouncing listener each. Each listener passes the
 * clicked view to onViewClicked, whose switch tells them apart by id. unbind clears the field and
 * all three listeners, and throws on a second call.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires HelpAndRebackActivity's annotated views and click handler to the layout; unbind reverses it.
 */
public class HelpAndRebackActivity_ViewBinding implements Unbinder {
  private HelpAndRebackActivity target;

  /**
   * The clicked views are kept only so that unbind can detach their listeners.
   */
  private View viewBtnBack;

  private View viewLlQuestions;

  private View viewBtnSend;

  public HelpAndRebackActivity_ViewBinding(HelpAndRebackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpAndRebackActivity_ViewBinding(final HelpAndRebackActivity target, View source) {
    this.target = target;

    View view;
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    // Debouncing drops a click that comes too soon after another, so one tap on send submits the
    // feedback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_questions, "method 'onViewClicked'");
    viewLlQuestions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpAndRebackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the null check above catch any later unbind.
    this.target = null;

    target.etFeedback = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewLlQuestions.setOnClickListener(null);
    viewLlQuestions = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
