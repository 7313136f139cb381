/*
 * Builds the activation-code page: a full-size background, a 160-pixel strip showing the bonus
 * text for this page's slot, a key text field and a centered submit button. The slot from
 * getSlot() is read once and handed to both the label painter and the submit listener, so both
 * address the same bonus entry.
 */
package com.ralbero.reward.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.TextField;

public final class ActivationCodePage extends ActionCenterSection
{
  public ActivationCodePage() {}
  
  @Override
  public final void layoutContent(Container parent)
  {
    int index = getSlot();
    
    Container c = new Container();
    c.setBounds(0, 0, parent.getWidth(), parent.getHeight());
    c.setBackground(new ActivationBackgroundPainter(this));
    parent.addChild(c);
    

    Container sub = new Container();
    sub.setBounds(10, 10, c.getWidth() - 20, 160);
    c.addChild(sub);
    sub.setBackground(new ActivationKeyLabelPainter(this, index));
    

    // Controls stack downward, so the field starts at 160, under the label strip, and the button
    // at 160 + 90 + 20 = 270.
    int bottom = sub.getHeight();
    
    TextField txt = new TextField();
    txt.setBounds(20, bottom, 650, 90);
    txt.setText("输入激活码");
    txt.setPlaceholder("输入有效的Key");
    txt.setScrollOffset(25);
    txt.setChangeListener(new InputLengthLimiter(this));
    c.addChild(txt);
    
    bottom += txt.getHeight() + 20;
    
    ActionButton confirmButton = new ActionButton();
    confirmButton.setBounds((c.getWidth() - 140) / 2, bottom, 140, 65);
    confirmButton.setText("领取礼包");
    confirmButton.setHandler(new ActivationSubmitListener(this, txt, index));
    c.addChild(confirmButton);
  }
  
}
