/*
 * Concrete template type with no fields that extends OrderTemplateTO directly. It offers a
 * validated shared DEFAULT and a copy() that builds a new instance through subtractInto(), and its
 * equality defers entirely to the superclass.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import java.util.Objects;

import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TransferObject;

public class EmptyOrderTemplateTO extends OrderTemplateTO {

  /**
   * Shared instance; copy() never returns it, always a new object.
   */
  public static final EmptyOrderTemplateTO DEFAULT = new EmptyOrderTemplateTO();

  static {
    DEFAULT.validate();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EmptyOrderTemplateTO)) return false;
    final EmptyOrderTemplateTO other = (EmptyOrderTemplateTO) o;
    Objects.requireNonNull(other);
    // Apart from identity and type, equality is decided by the inherited equals().
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    final int PRIME = 59;
    // Does not call super.hashCode(): every instance hashes to 60 when validated and 59 otherwise.
    int result = PRIME + (validated ? 1 : 0);
    return result;
  }

  @Override
  public TransferObject copy(TransferObject sourceBase) {
    checkState();
    EmptyOrderTemplateTO copy = new EmptyOrderTemplateTO();
    subtractInto(sourceBase, copy);
    return copy;
  }

  @Override
  public String toString() {
    return StringUtils.concat(StringBuilders.create("EmptyOrderTemplateTO(super="), super.toString(), ")");
  }
}
