/*
 * Concrete close-order template with no fields of its own: equality, hashing, wire format and text
 * all come from SizedOrderTemplateTO, while canEqual() is narrowed to this class and copy()
 * produces a CloseOrderTemplateTO.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import java.util.Objects;

import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TransferObject;

public class CloseOrderTemplateTO extends SizedOrderTemplateTO {

  static {
    // Calls validate() once on a throwaway instance when the class is initialised; no reference is kept.
    new CloseOrderTemplateTO().validate();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CloseOrderTemplateTO)) return false;
    final CloseOrderTemplateTO other = (CloseOrderTemplateTO) o;
    Objects.requireNonNull(other);
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public boolean canEqual(Object other) {
    return other instanceof CloseOrderTemplateTO;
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
    // Always builds a CloseOrderTemplateTO, so the copy keeps this class even though
    // subtractInto() is inherited.
    CloseOrderTemplateTO copy = new CloseOrderTemplateTO();
    subtractInto(sourceBase, copy);
    return copy;
  }

  @Override
  public String toString() {
    return StringUtils.concat(StringBuilders.create("CloseOrderTemplateTO(super="), super.toString(), ")");
  }
}
