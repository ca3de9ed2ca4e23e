package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One group of the category menu: the root tag and its child tags (TagItems), read from an entry
 * of the cat/split/lv2 answer, whose children stand under "children".
 */
public final class CategoryNode {
	public TagItem root;
	public List children = new ArrayList();

	public CategoryNode(JSONObject json) {
		// The group's own entry is also its root tag.
		root = new TagItem(json);
		JSONArray array = json.optJSONArray("children");
		// A missing "children" array leaves an empty child list, never null.
		for (int i = 0; array != null && i < array.length(); i++) {
			children.add(new TagItem(array.optJSONObject(i)));
		}
	}
}
