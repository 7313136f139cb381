/*
 * Caps the activation key at 25 characters: longer trimmed text is replaced by its first 25
 * trimmed characters, so 30 become 25; shorter text stays untrimmed.
 */
package com.ralbero.reward.ui;

import com.ralbero.ui.StringCallback;
import com.ralbero.ui.TextField;

final class InputLengthLimiter implements StringCallback
{
  InputLengthLimiter(ActivationCodePage param)
  {
    this.page = param;
  }
  
  @Override
  public final void onTextChanged(TextField _field, String _text)
  {
    if (_field.getText().trim().length() > 25)
    {
      _field.setTextSilently(_field.getText().trim().substring(0, 25));
    }
  }
  
  final ActivationCodePage page;
}
