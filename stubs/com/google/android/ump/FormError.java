// Stand-in for the User Messaging Platform's FormError, the listeners' error type. With no consent
// server nothing fails, so none is made.
package com.google.android.ump;

public class FormError {
}
