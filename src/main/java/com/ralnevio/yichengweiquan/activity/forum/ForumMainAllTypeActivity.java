/*
 * Lists the forum categories from the application's cached home result, leaving out id 0, and
 * opens a post editor for the tapped one. Each tap first asks ServiceMap.NeedLogin for post_edit.
 * Categories whose is_stick is "1" show a PostTypePopup. Its callback in setPutPost opens the
 * normal, top or sticky editor, or shows a toast. All other categories go straight to
 * ForumEditActivity. The adapter, the click listener and setPutPost share categoryList by
 * position.
 */
package com.ralnevio.yichengweiquan.activity.forum;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.ralnevio.yichengweiquan.R;
import com.ralnevio.yichengweiquan.adapter.forum.ForumCategoryAdapter;
import com.ralnevio.yichengweiquan.base.BaseActivity;
import com.ralnevio.yichengweiquan.config.ForumConstant;
import com.ralnevio.yichengweiquan.config.ServiceMap;
import com.ralnevio.yichengweiquan.core.ui.BindView;
import com.ralnevio.yichengweiquan.data.HomeResultBean;
import com.ralnevio.yichengweiquan.data.home.AppForumCategoryEntity;
import com.ralnevio.yichengweiquan.utils.StringUtils;
import com.ralnevio.yichengweiquan.utils.WindowUtils;
import com.ralnevio.yichengweiquan.view.popup.PostTypePopup;
import com.ralnevio.yichengweiquan.view.popup.PostTypePopup.OnPostTypeSelectListener;
import com.ralnevio.yichengweiquan.view.popup.PostTypePopup.PostTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class ForumMainAllTypeActivity extends BaseActivity {
	@BindView(id = R.id.all_type_main_lv)
	private ListView allTypeLv;

	/**
	 * Filled once in initWidget in source order. List positions index straight into it, so the
	 * adapter and both click paths must read this same list.
	 */
	List<AppForumCategoryEntity> categoryList;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_forum_alltype_main);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		WindowUtils.adjustWindow(this);
		// The home result comes from the application object, not a request, and is used without a
		// null check, so it must already be loaded when this screen starts.
		HomeResultBean bean=mAppcation.getHomeResult();
		categoryList = new ArrayList<AppForumCategoryEntity>();
		// skip the "all" category, which has id 0
		for (int i = 0; i < bean.getmForumCategory().size(); i++) {
			
			if(bean.getmForumCategory().get(i).getId()!=0)
			{
				categoryList.add(bean.getmForumCategory().get(i));
			}
		}
		if(categoryList!=null) {
			ForumCategoryAdapter adapter = new ForumCategoryAdapter(allTypeLv,
					categoryList);
			
			allTypeLv.setAdapter(adapter);
		}
		
		allTypeLv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				// The tapped position indexes categoryList because the adapter was built over it.
				// A null entry makes the tap do nothing.
				if(categoryList.get(position)==null) return; 
				
				// A true result from NeedLogin for post_edit ends the tap before any popup or
				// editor opens.
				if(ServiceMap.NeedLogin("post_edit"))return;
				
				String stickit = categoryList.get(position).getIs_stick();

				if (!StringUtils.isEmpty(stickit) && stickit.equals("1")) {// 黏贴权限,弹框

					final PostTypePopup popup = new PostTypePopup(
							ForumMainAllTypeActivity.this);

					popup.showAtLocation(view, Gravity.CENTER_VERTICAL, 0, 0);

					// The popup reports its choice later through this listener, so the activity
					// stays open until that callback runs.
					setPutPost(popup, position);

				} else {
					Intent intent = new Intent(ForumMainAllTypeActivity.this,
							ForumEditActivity.class);

					intent.putExtra(ForumConstant.CategoryId,
							categoryList.get(position));

					startActivity(intent);

					// Closing the list after opening the editor keeps it out of the back stack.
					finish();
				}

			}
		});
	}

	/**
	 * Registers the callback that maps the chosen post type to an editor. Position is captured as
	 * final so the callback reads the category that was tapped.
	 */
	final void setPutPost(final PostTypePopup popup, final int position) {
		popup.setOnPostTypeSelectListener(new OnPostTypeSelectListener() {

			@Override
			public void onSelectFinished(PostTypeEnum postType) {

				switch (postType) {

				case NORMAL_CATEGORY:
					Intent intent = new Intent(ForumMainAllTypeActivity.this,
							ForumEditActivity.class);
					intent.putExtra(ForumConstant.CategoryId,
							categoryList.get(position));
					startActivity(intent);
					break;

				case TOP_CATEGORY:
					intent = new Intent(ForumMainAllTypeActivity.this,
							FoumEditTopPostActivity.class);
					intent.putExtra(ForumConstant.CategoryId,
							categoryList.get(position));
					startActivity(intent);

					break;
				case STICKY_CATEGORY:
					intent = new Intent(ForumMainAllTypeActivity.this,
							FoumEditStickyPostActivity.class);
					intent.putExtra(ForumConstant.CategoryId,
							categoryList.get(position));
					startActivity(intent);

					break;
				case TYPE_ERROR_CATEGORY:
					StringUtils.toast(ForumMainAllTypeActivity.this,
							"该帖子类型已经用完,请等待明天,或看看其他版块,");
					break;

				}
				if (null != popup)
					popup.dismiss();
				// Runs after every case, including the used-up toast, so any choice closes this
				// list.
				finish();
			}

		});
	}
}
