/*
 * Shows a guide's elements as a list under a header built from the activity's overview, with a
 * hover bar that tracks the element at the top of the list. The constructor adds a footer and
 * registers the view as its own scroll listener. bindActivity must run before scroll handling does
 * anything, because it sets the adapter, the hover container and the isBooked flag that onScroll
 * checks first. onScrollStateChanged records the scroll direction and a snapshot of the first
 * child. onScroll rebinds the hover bar and moves it through its topMargin so the next element's
 * header pushes it up. release detaches both listeners.
 */
package com.lantalio.atom.voice.gonglue.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lantalio.atom.voice.R;
import com.lantalio.atom.voice.common.adapter.BkElementAdapter;
import com.lantalio.atom.voice.common.util.ImageUtils;
import com.lantalio.atom.voice.common.util.Releasable;
import com.lantalio.atom.voice.common.util.TimeUtils;
import com.lantalio.atom.voice.gonglue.activity.BkMainActivity;
import com.lantalio.atom.voice.gonglue.model.BkElement;
import com.lantalio.atom.voice.gonglue.model.BkOverview;

/**
 * List of guide elements with a header and a hover bar that follows the first visible element.
 */
public class BkOldElementContainer extends ListView implements AbsListView.OnScrollListener, Releasable {

	/*
	 * scroll state fields
	 */
	protected boolean scrolling;
	/**
	 * Snapshot of the first visible child taken when a touch scroll begins; scrollOffset is reset
	 * to 0 at that moment.
	 */
	protected int savedFirstPosition;
	protected int firstChildTop;
	protected int firstChildBottom;
	protected int firstChildHeight;
	protected int scrollOffset;

	/**
	 * Compared with the current first visible position on every scroll-state change; scrollUp
	 * becomes true when that position decreased and false when it increased, and keeps its value
	 * when it is unchanged.
	 */
	protected int lastFirstVisible;
	protected boolean scrollUp = true;

	protected BkElementAdapter adapter;
	protected ViewGroup hoverContainer;
	protected BkOldHeaderContainer headerContainer;

	/**
	 * True only when the overview's bookType equals 2; onScroll does nothing otherwise.
	 */
	protected boolean isBooked;

	public BkOldElementContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
		View footView = LayoutInflater.from(getContext()).
				inflate(R.layout.atom_voice_bk_footer, null);
		// The footer is added here, so it exists before bindActivity calls setAdapter.
		this.addFooterView(footView);
		this.setDrawingCacheEnabled(false);
	}

	@Override
	public void release() {
		setOnScrollListener(null);
		setOnItemClickListener(null);
	}

	public final void bindActivity (BkMainActivity activity) {
		// Returning here leaves adapter and hoverContainer unset, so later onScroll calls stop at
		// their null checks.
		if (activity == null || activity.overview == null) {
			return;
		}

		hoverContainer = activity.findViewById(R.id.bkHoverContainer);

		// The header is built only while the list has no header view, so calling bindActivity
		// again reuses the first header instead of adding another.
		if (this.getHeaderViewsCount() == 0) {
			headerContainer = new BkOldHeaderContainer(getContext());
			BkOverview overview = activity.overview;
			SimpleDraweeView headerImage = headerContainer.findViewById(R.id.bkHeaderImage);
			if (TextUtils.isEmpty(overview.bgUrl)) {
				headerImage.setImageResource(R.drawable.atom_voice_camel_rect);
			} else {
				ImageUtils.loadImage(headerContainer.getContext(), overview.bgUrl, headerImage, R.drawable.atom_voice_camel_rect);
			}
			SimpleDraweeView avatar = headerContainer.findViewById(R.id.bkAvatar);
			if (TextUtils.isEmpty(overview.userImageUrl)) {
				// default avatar given as a resource uri
				String[] uriParts = {"res", "://", headerContainer.getContext().getApplicationContext().getPackageName(), "/",
						"1493303304"};
				// Joins the five parts in order into one uri string for the avatar.
				StringBuffer uri = new StringBuffer();
				for (int index = 0; index < 5; index++) {
					uri.append(uriParts[index]);
				}
				avatar.setImageUrl(uri.toString());
			} else {
				ImageUtils.loadImage(headerContainer.getContext(), overview.userImageUrl, avatar, R.color.atom_voice_defaultImage);
			}
			((TextView) headerContainer.findViewById(R.id.bkUser)).setText(overview.userName);
			((TextView) headerContainer.findViewById(R.id.bkStart))
					.setText(TimeUtils.format(overview.sTime, headerContainer.getResources().getString(R.string.atom_voice_bl_bkStartTime)));
			((TextView) headerContainer.findViewById(R.id.bkRouteDay))
					.setText(headerContainer.getResources()
					.getString(R.string.atom_voice_bl_bkRouteDay, overview.routeDays));
			headerContainer.setOverview(activity.overview);
			headerContainer.setBkData(activity.bkData);
			headerContainer.setDivider();
			this.addHeaderView(headerContainer);
		}

		// A new adapter is created on every call and replaces any previous one, carrying the
		// overview's bkId and ownerId and the activity's bkData.
		adapter = new BkElementAdapter(getContext());
		adapter.bkId = activity.overview.bkId;
		adapter.ownerId = activity.overview.ownerId;
		adapter.bkData = activity.bkData;
		this.setAdapter(adapter);
		// Fills the hover bar from the first element before any scroll happens, but only when that
		// element has a poi.
		if (adapter != null && hoverContainer != null) {
			BkElement element = adapter.getElement(0);
			if (element != null) {
				if (element.poi != null) {
					adapter.bindHoverView(0, hoverContainer, element);
				}
			}
		}

		isBooked = activity.overview.bookType == 2;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With no items nothing is recorded; in particular the touch-scroll branch would otherwise
		// read the first child.
		if (view.getCount() == 0) {
			return;
		}
		
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			scrolling = false;
			break;

		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			View topChild = view.getChildAt(0);
			savedFirstPosition = view.getFirstVisiblePosition();
			firstChildTop = topChild.getTop();
			firstChildBottom = topChild.getBottom();
			firstChildHeight = topChild.getHeight();
			scrollOffset = 0;
			scrolling = true;
			break;

		case OnScrollListener.SCROLL_STATE_FLING:
			break;
		}

		// For example, a last position of 3 and a current position of 5 set scrollUp to false.
		int currentFirstVisibleItem = getFirstVisiblePosition();
		if (currentFirstVisibleItem > lastFirstVisible) {
			scrollUp = false;
		} else if (currentFirstVisibleItem < lastFirstVisible) {
			scrollUp = true;
		}

		lastFirstVisible = currentFirstVisibleItem;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (!isBooked) {
			return;
		}
		if (hoverContainer == null) {
			return;
		}
		if (adapter != null && adapter.getCount() != 0) {
			// List positions count the header row, so the element at list position
			// firstVisibleItem is bound with adapter index firstVisibleItem - 1; for example, list
			// position 3 uses adapter index 2.
			BkElement element = (BkElement)getItemAtPosition(firstVisibleItem);
			if (element != null && element.poi != null) {
				adapter.bindHoverView(firstVisibleItem - 1, hoverContainer, element);
			}
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hoverContainer.getLayoutParams();

			final View topChild = getChildAt(0);
			final View nextChild = getChildAt(1);

			if (topChild != null) {
				// A child without bodyContainer, such as the header or the footer, is not an
				// element row, so the bar is removed from the layout.
				if (topChild.findViewById(R.id.bodyContainer) == null) {
					hoverContainer.setVisibility(View.GONE);
				} else {
					int topChildTop = topChild.getTop();
					int topChildHeaderHeight = topChild.findViewById(R.id.headerContainer).getHeight();
					// A hidden header contributes no height to the push-up distance.
					if (topChild.findViewById(R.id.headerContainer).getVisibility() != View.VISIBLE) {
						topChildHeaderHeight = 0;
					}
					if (hoverContainer.getVisibility() == View.VISIBLE) { // 展开了，悬浮条存在的情况
						int hoverContainerHeight = hoverContainer.getHeight();
						if (nextChild == null) {
							if ((topChildTop + topChildHeaderHeight) > 0) { // 第一个item的头部仍可见，悬浮条显示上一个元素并被顶上去
								// The top row's header is still on screen, so the bar shows the
								// element before it (list position firstVisibleItem - 1, adapter
								// index firstVisibleItem - 2).
								BkElement previousElement = (BkElement)getItemAtPosition(firstVisibleItem - 1);
								adapter.bindHoverView(firstVisibleItem - 2, hoverContainer, previousElement);
								// The margin is clamped to the range from -hoverContainerHeight to
								// 0. For example, with a bar height of 40 and topChildTop + header
								// height = 15, min(15 - 40, 0) = -25, so the bar is drawn 25px
								// above its resting place.
								params.topMargin = Math.max(Math.min((topChildTop + topChildHeaderHeight - hoverContainerHeight), 0), -hoverContainerHeight);
								hoverContainer.setLayoutParams(params);
							} else { // 第一个item的头部已移出，悬浮条贴顶
								params.topMargin = 0;
								hoverContainer.setLayoutParams(params);
							}
						} else {
							int nextChildHeaderHeight = 0;
							int nextChildTop = nextChild.getTop();
							// The next row's header counts only if it exists and is visible;
							// otherwise the push starts from that row's top edge.
							if (nextChild.findViewById(R.id.headerContainer) != null && nextChild.findViewById(R.id.headerContainer).getVisibility() == View.VISIBLE) {
								nextChildHeaderHeight = nextChild.findViewById(R.id.headerContainer).getHeight();
							}
							if ((topChildTop + topChildHeaderHeight) > 0) {
								BkElement previousElement = (BkElement)getItemAtPosition(firstVisibleItem - 1);
								adapter.bindHoverView(firstVisibleItem - 2, hoverContainer, previousElement);
								params.topMargin = Math.max(Math.min((topChildTop + topChildHeaderHeight - hoverContainerHeight), 0), -hoverContainerHeight);
								hoverContainer.setLayoutParams(params);
							} else {
								// The top row's header has left the screen, so the next row's
								// header pushes the bar up as it nears the top. A margin of 0
								// means the bar rests fully in place.
								params.topMargin = Math.max(Math.min((nextChildTop + nextChildHeaderHeight - hoverContainerHeight), 0), -hoverContainerHeight);
								hoverContainer.setLayoutParams(params);
							}
						}
					} else { // 悬浮条不存在的情况
						// The bar appears only once the top row's header has scrolled to or past
						// the top edge.
						if ((topChildTop + topChildHeaderHeight) <= 0) {
							hoverContainer.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		} else {
			// INVISIBLE hides the bar but keeps its layout space, unlike the GONE used for
			// non-element rows.
			hoverContainer.setVisibility(View.INVISIBLE);
		}
	}
}
