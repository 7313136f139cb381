package com.ralbero.guild;

import com.ralbero.e.render.TextFieldPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.TextField;

final class LevelRowPainter implements TextFieldPainter {

	final GuildScreen owner;
	private final TongPage page;
	private final TextField textField;

	LevelRowPainter(GuildScreen owner, TongPage page, TextField textField) {
        this.owner = owner;
        this.page = page;
        this.textField = textField;
    }

    @Override
    public final void paintTextField(Renderer renderer, Texture icon, Cursor label, int labelOffset, Cursor value, int valueOffset, Cursor extra, int extraOffset, int x, int y, int width, int height, Alignment alignment, boolean selected) {

    	if(!value.toString().equals(page.getRanking() + "")){
    		this.textField.setTextSilently((page.getRanking() + ""));
    	}

        renderer.setFont(GameResources.fontSize24);
        int textY = y + 10;
        renderer.drawText(16776960, label, x, textY);
        x = renderer.getFont().stringWidth(label.toString()) + x;
        renderer.setFont(GameResources.fontSize22);
        renderer.drawText(16777215, value, x, textY + 2);
    }
}
