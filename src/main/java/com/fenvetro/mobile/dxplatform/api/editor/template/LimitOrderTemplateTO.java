/*
 * Concrete limit-order template that adds no fields to PricedOrderTemplateTO. It narrows
 * canEqual() to this class, offsets the inherited hash by 59, and its copy() fills a new
 * LimitOrderTemplateTO through the inherited subtractInto().
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import java.util.Objects;

import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TransferObject;

public class LimitOrderTemplateTO extends PricedOrderTemplateTO {

  static {
    // Validates a throwaway instance during class initialisation; unlike the classes with a
    // DEFAULT, no reference is kept.
    new LimitOrderTemplateTO().validate();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LimitOrderTemplateTO)) return false;
    final LimitOrderTemplateTO other = (LimitOrderTemplateTO) o;
    Objects.requireNonNull(other);
    if (!super.equals(o)) return false;
    return true;
  }

  /**
   * Narrowed so that an equality check that calls other.canEqual(this) only matches this class.
   */
  @Override
  public boolean canEqual(Object other) {
    return other instanceof LimitOrderTemplateTO;
  }

  @Override
  public int hashCode() {
    final int PRIME = 59;
    // The result is the superclass hash plus 59, wrapping on int overflow.
    int result = PRIME + super.hashCode();
    return result;
  }

  @Override
  public TransferObject copy(TransferObject sourceBase) {
    checkState();
    // sourceBase, null or not, is passed straight to subtractInto(); the result is always a new
    // LimitOrderTemplateTO.
    LimitOrderTemplateTO copy = new LimitOrderTemplateTO();
    subtractInto(sourceBase, copy);
    return copy;
  }

  @Override
  public String toString() {
    return StringUtils.concat(StringBuilders.create("LimitOrderTemplateTO(super="), super.toString(), ")");
  }
}
