/*
 * A container that shows one quest. showTask stores the quest, fills the four text labels, and
 * adds a child container painted by DetailRenderer together with an action button whose press goes
 * to ActionHandler. Both helpers read the labels and the quest through package fields, so showTask
 * must run before either one paints or fires. release disposes the labels and leaves them null.
 */
package com.ralbero.b.a.a.a.b.ar.quest;

import com.ralbero.ui.panel.Button1Renderer;
import com.ralbero.quest.model.Quest;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;

public final class TaskDetailDialog extends Container {
    Cursor descriptionLabel;
    Cursor nameLabel;
    Cursor rewardLabel;
    Cursor contentLabel;
    Quest task;

    public TaskDetailDialog() {
        descriptionLabel = DefaultPlatform.getDefault().createText("任务说明");
        contentLabel = DefaultPlatform.getDefault().createText("");
        rewardLabel = DefaultPlatform.getDefault().createText("任务奖励");
        nameLabel = DefaultPlatform.getDefault().createText("名称：");
    }

    @Override
    public final void release() {
        super.release();
        this.nameLabel.dispose();
        this.nameLabel = null;
        this.descriptionLabel.dispose();
        this.descriptionLabel = null;
        this.rewardLabel.dispose();
        this.rewardLabel = null;
        this.contentLabel.dispose();
        this.contentLabel = null;
    }

    public final void showTask(Quest task2) {
        this.task = task2;
        reset();
        
        // The name label first gets the category label, then is rewritten as that text plus the
        // quest name inside one color tag.
        this.nameLabel.setText(Quest.typeLabel(this.task.getCategory()));
        Cursor nameLabel2 = this.nameLabel;
        StringBuffer sb = new StringBuffer("<c=0xC88021>");
        sb.append(this.nameLabel.getText());
        sb.append(task2.getName());
        sb.append("</c>");
        nameLabel2.setText(sb.toString());
        this.rewardLabel.setText("任务奖励");
        this.contentLabel.setText("<c=0xf4f1ec>发布NPC：" + task2.getShortTitle() + "</c>" + "<c=0xf4f1ec>" + "  完成NPC：" + task2.getTitle() + "</c>");
        
        Container parcontainer = new Container();
        parcontainer.setBounds(0, 0, getWidth(), getHeight());
        addChild(parcontainer);
        
        parcontainer.setItemPainter(new DetailRenderer(this));
        
        int w2 = parcontainer.getWidth();
        ActionButton button = new ActionButton();
        // Quest 108001 gets its own widget id; ActionHandler also treats this id separately.
        if (task2.getId() == 108001) {
            button.setId(8002030);
        }
        // The button is 140 wide and sits at x = width - 175, so a 980-wide dialog places it from
        // 805 to 945.
        int w = w2 - 150;
        w2 = w - 10;
        // The label depends on status: 1 and 3 each have their own text, and any other status gets
        // the third.
        if (task2.getStatus() == 1) {
            button.setText("前往领取");
        } else if (task2.getStatus() == 3) {
            button.setText("立即提交");
        } else {
            button.setText("立即动身");
        }
        button.setBounds(w2 - 15, 5, 140, 45);
        button.setHandler(new ActionHandler(this));
        button.setButtonPainter(new Button1Renderer());
        parcontainer.addChild(button);
    }
}
