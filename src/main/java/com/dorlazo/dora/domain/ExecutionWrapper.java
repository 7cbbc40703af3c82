package com.dorlazo.dora.domain;

import e.c.e_2;
import e.c.i_2;
import e.c.n;
import e.c.t;

/**
 * Every overload returns the same type it takes, so a wrapped value keeps its kind.
 */
public interface ExecutionWrapper {

    <T> i_2<T> wrap(i_2<T> toWrap);

    <T> e_2<T> wrap(e_2<T> toWrap);

    <T> n<T> wrap(n<T> toWrap);

    <T> t<T> wrap(t<T> flowable);

}
