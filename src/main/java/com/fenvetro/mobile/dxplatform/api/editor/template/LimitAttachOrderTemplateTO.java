/*
 * Concrete attach-order template that adds no fields to AttachOrderTemplateTO, so priceOffset
 * still travels as a delta through the inherited subtractInto() and applyDiff(). It narrows
 * canEqual() to this class, keeps a validated DEFAULT, and copies into a new
 * LimitAttachOrderTemplateTO.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import java.util.Objects;

import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TransferObject;

public class LimitAttachOrderTemplateTO extends AttachOrderTemplateTO {

  public static final LimitAttachOrderTemplateTO DEFAULT = new LimitAttachOrderTemplateTO();

  static {
    // Runs after DEFAULT is assigned, because static initialisers run in textual order.
    DEFAULT.validate();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LimitAttachOrderTemplateTO)) return false;
    final LimitAttachOrderTemplateTO other = (LimitAttachOrderTemplateTO) o;
    Objects.requireNonNull(other);
    if (!super.equals(o)) return false;
    return true;
  }

  /**
   * Narrowed so AttachOrderTemplateTO.equals, which calls other.canEqual(this), only matches
   * LimitAttachOrderTemplateTO instances.
   */
  @Override
  public boolean canEqual(Object other) {
    return other instanceof LimitAttachOrderTemplateTO;
  }

  @Override
  public int hashCode() {
    final int PRIME = 59;
    // Takes AttachOrderTemplateTO.hashCode(), which already folds in priceOffset, and adds 59.
    int result = PRIME + super.hashCode();
    return result;
  }

  @Override
  public TransferObject copy(TransferObject sourceBase) {
    checkState();
    // The inherited subtractInto() stores priceOffset in this new object as a difference from
    // sourceBase, or whole when sourceBase is null.
    LimitAttachOrderTemplateTO copy = new LimitAttachOrderTemplateTO();
    subtractInto(sourceBase, copy);
    return copy;
  }

  @Override
  public String toString() {
    return StringUtils.concat(StringBuilders.create("LimitAttachOrderTemplateTO(super="), super.toString(), ")");
  }
}
