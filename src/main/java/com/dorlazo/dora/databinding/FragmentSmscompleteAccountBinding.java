/*
 * Gives typed access to the views of the fragment_smscomplete_account layout, plus one bindable
 * value of type SetProfileVO. The views form a form: text fields, a gender Spinner, a birthdate
 * text, a password hint, a register button and a progress bar. Callers create it with an inflate
 * overload, which inflates R.layout.fragment_smscomplete_account, or with bind, for a view tree
 * already inflated from that layout. Overloads without a component argument forward
 * DataBindingUtil's default component. The SetProfileVO goes in through setVo, which a concrete
 * subclass implements, and getVo reads the stored field.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;
import com.dorlazo.dora.presentation.smsInvites.complete.SetProfileVO;

public abstract class FragmentSmscompleteAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView birthdate;

  @NonNull
  public final EditText city;

  @NonNull
  public final EditText country;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText facebook;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final Spinner gender;

  @NonNull
  public final EditText instagram;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView passwordHintText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button register;

  @NonNull
  public final EditText smsPhone;

  @NonNull
  public final EditText snapchat;

  @NonNull
  public final EditText state;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final EditText twitter;

  @Bindable
  protected SetProfileVO mVo;

  /**
   * Takes all eighteen views in the order they are assigned below and stores each once in a public
   * final field. _localFieldCount goes to the base class unchanged.
   */
  protected FragmentSmscompleteAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView birthdate, EditText city, EditText country, EditText editText,
      EditText facebook, EditText firstName, Spinner gender, EditText instagram, EditText lastName,
      EditText password, TextView passwordHintText, ProgressBar progressBar, Button register,
      EditText smsPhone, EditText snapchat, EditText state, TextView textView16, EditText twitter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdate = birthdate;
    this.city = city;
    this.country = country;
    this.editText = editText;
    this.facebook = facebook;
    this.firstName = firstName;
    this.gender = gender;
    this.instagram = instagram;
    this.lastName = lastName;
    this.password = password;
    this.passwordHintText = passwordHintText;
    this.progressBar = progressBar;
    this.register = register;
    this.smsPhone = smsPhone;
    this.snapchat = snapchat;
    this.state = state;
    this.textView16 = textView16;
    this.twitter = twitter;
  }

  /**
   * Abstract here, so each subclass decides how storing the value updates the form's views.
   */
  public abstract void setVo(SetProfileVO vo);

  public SetProfileVO getVo() {
    // Returns whatever the subclass last stored in mVo. The field starts out null.
    return mVo;
  }

  @NonNull
  public static FragmentSmscompleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSmscompleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmscompleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // With attachToParent true, the root is added to parent. With false, parent only supplies
    // layout params.
    return ViewDataBinding.<FragmentSmscompleteAccountBinding>inflateInternal(inflater, R.layout.fragment_smscomplete_account, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSmscompleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentSmscompleteAccountBinding>inflateInternal(inflater, R.layout.fragment_smscomplete_account, null, false, component);
  }

  public static FragmentSmscompleteAccountBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_smscomplete_account, this uses the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmscompleteAccountBinding bind(@NonNull View view, Object component) {
    // The base bind returns ViewDataBinding, hence the cast to this type.
    return (FragmentSmscompleteAccountBinding)bind(component, view, R.layout.fragment_smscomplete_account);
  }
}
