/*
 * Supplies quest objective text to KeyValueTable. Each getEntries call puts the same five pairs
 * into one reused map; each key ends with its value in parentheses after "$", including the [?]
 * placeholders.
 */
package com.ralbero.quest.model;

import com.ralbero.app.cache.KeyValueTable;

import java.util.Hashtable;

public final class QuestStrings extends KeyValueTable {
	private Hashtable<Object, Object> strings = new Hashtable<>();

	@Override
	public final Hashtable<Object, Object> getEntries() {
		this.strings.put("任务系统.任务对象:$(与<c=0x448B00>[?]</c>对话)", "与<c=0x448B00>[?]</c>对话");
		this.strings.put("任务系统.任务对象:$(完成)", "完成");
		this.strings.put("任务系统.任务对象:$(未完成)", "未完成");
		this.strings.put("任务系统.任务对象:$(获得<c=[?]>[?]</c>:<c=[?]>[?]/[?]</c>)", "获得<c=[?]>[?]</c>:<c=[?]>[?]/[?]</c>");
		this.strings.put("任务系统.任务对象:$(<c=0xCAF8FF>消灭</c><c=[?]>[?]/[?]</c><c=0xCAF8FF>个</c><c=0xFAAC58>[?]</c>)",
				"<c=0xCAF8FF>消灭</c><c=[?]>[?]/[?]</c><c=0xCAF8FF>个</c><c=0xFAAC58>[?]</c>");

		return this.strings;
	}
}
