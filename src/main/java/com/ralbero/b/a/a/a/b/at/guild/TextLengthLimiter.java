/*
 * Change listener of the donation amount field that cuts its text down to a limit of 9 units.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.ui.StringCallback;
import com.ralbero.ui.TextField;

final class TextLengthLimiter
  implements StringCallback
{
  final GuildDonatePanel outer;

  TextLengthLimiter(GuildDonatePanel paramGuildDonatePanel)
  {
    this.outer = paramGuildDonatePanel;
  }

  @Override
  public final void onTextChanged(TextField paramTextField, String paramString)
  {
    String str = paramTextField.getText();
    int i = 0;
    int j = 0;
    // Single-byte characters count one unit, others two; cut the text where it passes 9 units
    for (int k = 0; k < str.length(); k++)
    {
      // A character counts as single-byte when its default-charset bytes are as many as its chars.
      // For example, eight digits followed by a two-unit character reach 10 units, so the text is
      // cut back to the eight digits.
      if (str.substring(k, k + 1).getBytes().length == str.substring(k, k + 1).length())
        i++;
      else
        j++;
      if (j * 2 + i > 9)
      {
        paramTextField.setTextSilently(str.substring(0, k));
        break;
      }
    }
  }
}
