package com.brilania;

/**
 * This class holds information about variables used in data binding expressions and where they are used so that the data
 * binding library can evaluate the usage and can generate proper variables for the stubbed objects. You may want to check this
 * class into version control.
 *
 * The information in this class cannot be generated from XML files because data binding patterns like @{} are valid in other
 * places (e.g. android:text) as well. Having this information helps ensure the data binding files compiles even if other parts
 * of android framework is not setup correctly.
 */
@SuppressWarnings("unused")
public class DataBindingInfo {
}
