/*
 * Empty class with no members or behaviour.
 */
package com.dorlazo.dora;

public class DataBindingInfo {
}
