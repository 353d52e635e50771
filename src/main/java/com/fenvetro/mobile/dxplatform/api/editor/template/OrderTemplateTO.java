/*
 * Abstract BaseTransferObject subtype with no members; EmptyOrderTemplateTO extends it directly.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

public abstract class OrderTemplateTO extends BaseTransferObject {

}
