/*
 * Gives typed access to the item_question layout. The inflate and bind factories return this type,
 * which exposes the indicator TextView and one Question variable. The concrete subclass implements
 * setQuestion: it stores the value in mQuestion and schedules a rebind. getQuestion only reads
 * that field, so it returns null until a question is set.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dorlazo.dora.R;
import com.dorlazo.dora.domain.entity.Question;

public abstract class ItemQuestionBinding extends ViewDataBinding {
  public final TextView indicator;

  /**
   * Written only through setQuestion in the subclass, and read during executeBindings to fill the
   * item's texts and completion state.
   */
  protected Question mQuestion;

  protected ItemQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView indicator) {
    super(_bindingComponent, _root, _localFieldCount);
    // Indicator comes from an id-based slot rather than a binding expression, so the binding pass
    // never changes it.
    this.indicator = indicator;
  }

  public abstract void setQuestion(@Nullable Question question);

  @Nullable
  public Question getQuestion() {
    return mQuestion;
  }

  /**
   * The short overloads pass DataBindingUtil.getDefaultComponent() as the component.
   */
  public static ItemQuestionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form, so both produce the same view tree for
    // R.layout.item_question.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemQuestionBinding>inflateInternal(inflater, R.layout.item_question, root, attachToRoot, component);
  }

  public static ItemQuestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestionBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent container, so the row gets no layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ItemQuestionBinding>inflateInternal(inflater, R.layout.item_question, null, false, component);
  }

  public static ItemQuestionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestionBinding bind(View view, Object component) {
    return (ItemQuestionBinding)bind(component, view, R.layout.item_question);
  }
}
