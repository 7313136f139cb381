/*
 * Central lookup for the UI's painters and shared fonts. Each static getter returns the lazily
 * created singleton of one concrete skin class, so changing a widget's look means changing only
 * the class named in its getter. The four fonts are built once, when this class is first
 * initialised, through the default platform.
 */
package com.ralbero.e.render;

import com.ralbero.e.render.skin.InputPainter;
import com.ralbero.e.render.skin.ListOptionPainter;
import com.ralbero.e.render.skin.ListRowPainter;
import com.ralbero.e.render.skin.ProgressBarPainter;
import com.ralbero.e.render.skin.TabPainter;
import com.ralbero.e.render.skin.TableCellPainter;
import com.ralbero.e.render.skin.TableTitlePainter;
import com.ralbero.e.render.skin.V2ButtonSkin;
import com.ralbero.e.render.skin.V2PanelPainter;
import com.ralbero.e.render.skin.WindowV2Skin;
import com.ralbero.e.render.skin.CheckBoxSkin;
import com.ralbero.e.render.skin.ComboBoxSkin;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;

/**
 * 管理皮肤实例， 每个bean只有一个实例
 * 
 */
public final class SkinRegistry {

	private static SkinRegistry instance;

	private SkinRegistry() {
	}

	/**
	 * Creates the registry on the first call and returns that same object afterwards; the getters
	 * below are static and work without it.
	 */
	public static SkinRegistry getInstance() {
		if (instance == null) {
			instance = new SkinRegistry();
		}
		return instance;
	}

	/**
	 * The four fonts differ only in the last createFont argument: 35 for huge, 30 for large, 25
	 * for medium and 20 for small; WindowV2Skin switches to hugeFont for window titles.
	 */
	public static final Font largeFont = DefaultPlatform.getDefault().createFont(
			"黑体", 1, 30);

	public static final Font hugeFont = DefaultPlatform.getDefault().createFont(
			"黑体", 1, 35);

	public static final Font mediumFont = DefaultPlatform.getDefault().createFont(
			"黑体", 1, 25);

	public static final Font smallFont = DefaultPlatform.getDefault().createFont(
			"黑体", 1, 20);

	/**
	 * A getter's first call constructs its skin, and some constructors load images then:
	 * CheckBoxSkin reads two textures and ComboBoxSkin reads its arrow.
	 */
	public static ButtonPainter getButtonPainter() {
		return V2ButtonSkin.getInstance();
	}

	public static CheckBoxPainter getCheckBoxPainter() {
		return CheckBoxSkin.getInstance();
	}

	public static ComboBoxPainter getComboBoxPainter() {
		return ComboBoxSkin.getInstance();
	}

	public static ComboItemPainter getComboItemPainter() {
		return ListRowPainter.getInstance();
	}

	public static ItemPainter getItemPainter() {
		return V2PanelPainter.getInstance();
	};

	public static ProgressPainter getProgressPainter() {
		return ProgressBarPainter.getInstance();
	}

	public static ScrollPanelPainter getScrollPanelPainter() {
		return com.ralbero.e.render.skin.ScrollBarPainter.getInstance();
	}

	public static TabbedPanelPainter getTabbedPanelPainter() {
		return TabPainter.getInstance();
	}

	public static GridCellPainter getGridCellPainter() {
		return TableCellPainter.getInstance();
	}

	public static GridItemPainter getGridItemPainter() {
		return com.ralbero.e.render.skin.IconPainter.getInstance();
	}

	public static ColumnCellPainter getColumnCellPainter() {
		return ListOptionPainter.getInstance();
	}

	public static TitlePainter getTitlePainter() {
		return TableTitlePainter.getInstance();
	}

	public static TextFieldPainter getTextFieldPainter() {
		// Fully qualified because this skin class has the same simple name as the TextFieldPainter
		// interface in this package.
		return com.ralbero.e.render.skin.TextFieldPainter.getInstance();
	}

	public static TextBoxPainter getTextBoxPainter() {
		return InputPainter.getInstance();
	}

	public static WindowFramePainter getWindowFramePainter() {
		return WindowV2Skin.getInstance();
	}
}
