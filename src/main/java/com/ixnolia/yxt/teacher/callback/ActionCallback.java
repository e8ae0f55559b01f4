/*
 * Declares a single callback that receives any number of untyped arguments.
 */
package com.ixnolia.yxt.teacher.callback;

public abstract interface ActionCallback
{
  public abstract void invoke(Object... args);
}
