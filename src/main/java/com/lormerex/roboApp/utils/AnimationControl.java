/*
 * Picks and applies animations for a menu RecyclerView, single views and ad views, and rebuilds
 * the menu list so a new item animator plays. setAnimationByIndex maps numeric codes to
 * RecyclerView item animators. changeAnimation installs the chosen animator with fixed 500 ms
 * durations, then builds a fresh adapter through LoadAdapter so the re-added items animate.
 * animateAnyViewByIndex and setAdsAnimation act on one view and keep no state.
 */
package com.lormerex.roboApp.utils;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.MenuController;
import com.lormerex.roboApp.menu.menuAdapter;
import com.lormerex.roboApp.model.MenuResult;
import com.lormerex.roboApp.model.MenuView;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;
import jp.wasabeef.recyclerview.animators.FadeInDownAnimator;
import jp.wasabeef.recyclerview.animators.FadeInLeftAnimator;
import jp.wasabeef.recyclerview.animators.FadeInRightAnimator;
import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;
import jp.wasabeef.recyclerview.animators.FlipInBottomXAnimator;
import jp.wasabeef.recyclerview.animators.FlipInLeftYAnimator;
import jp.wasabeef.recyclerview.animators.FlipInRightYAnimator;
import jp.wasabeef.recyclerview.animators.FlipInTopXAnimator;
import jp.wasabeef.recyclerview.animators.LandingAnimator;
import jp.wasabeef.recyclerview.animators.OvershootInLeftAnimator;
import jp.wasabeef.recyclerview.animators.OvershootInRightAnimator;
import jp.wasabeef.recyclerview.animators.ScaleInAnimator;
import jp.wasabeef.recyclerview.animators.ScaleInBottomAnimator;
import jp.wasabeef.recyclerview.animators.ScaleInLeftAnimator;
import jp.wasabeef.recyclerview.animators.ScaleInRightAnimator;
import jp.wasabeef.recyclerview.animators.ScaleInTopAnimator;
import jp.wasabeef.recyclerview.animators.SlideInDownAnimator;
import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;
import jp.wasabeef.recyclerview.animators.SlideInRightAnimator;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class AnimationControl {
	/**
	 * Codes 51 to 72 each select one animator; 66 has no case, so 66 and any code outside the
	 * range get LandingAnimator, the same as 51.
	 */
	public static void setAnimationByIndex(RecyclerView itemsRecyclerView, int index) {
		switch (index) {
		case 51:
			itemsRecyclerView.setItemAnimator(new LandingAnimator());
			break;
		case 52:
			itemsRecyclerView.setItemAnimator(new ScaleInAnimator());
			break;
		case 53:
			itemsRecyclerView.setItemAnimator(new ScaleInTopAnimator());
			break;
		case 54:
			itemsRecyclerView.setItemAnimator(new ScaleInBottomAnimator());
			break;
		case 55:
			itemsRecyclerView.setItemAnimator(new ScaleInLeftAnimator());
			break;
		case 56:
			itemsRecyclerView.setItemAnimator(new ScaleInRightAnimator());
			break;
		case 57:
			itemsRecyclerView.setItemAnimator(new FadeInAnimator());
			break;
		case 58:
			itemsRecyclerView.setItemAnimator(new FadeInDownAnimator());
			break;
		case 59:
			itemsRecyclerView.setItemAnimator(new FadeInUpAnimator());
			break;
		case 60:
			itemsRecyclerView.setItemAnimator(new FadeInLeftAnimator());
			break;
		case 61:
			itemsRecyclerView.setItemAnimator(new FadeInRightAnimator());
			break;
		case 62:
			itemsRecyclerView.setItemAnimator(new FlipInTopXAnimator());
			break;
		case 63:
			itemsRecyclerView.setItemAnimator(new FlipInBottomXAnimator());
			break;
		case 64:
			itemsRecyclerView.setItemAnimator(new FlipInLeftYAnimator());
			break;
		case 65:
			itemsRecyclerView.setItemAnimator(new FlipInRightYAnimator());
			break;
		case 67:
			itemsRecyclerView.setItemAnimator(new SlideInLeftAnimator());
			break;
		case 68:
			itemsRecyclerView.setItemAnimator(new SlideInRightAnimator());
			break;
		case 69:
			itemsRecyclerView.setItemAnimator(new OvershootInLeftAnimator());
			break;
		case 70:
			itemsRecyclerView.setItemAnimator(new OvershootInRightAnimator());
			break;
		case 71:
			itemsRecyclerView.setItemAnimator(new SlideInUpAnimator());
			break;
		case 72:
			itemsRecyclerView.setItemAnimator(new SlideInDownAnimator());
			break;
		default:
			itemsRecyclerView.setItemAnimator(new LandingAnimator());
			break;

		}

	}

	/**
	 * Only codes 51 to 59 animate; any other code leaves the view untouched.
	 */
	public static void animateAnyViewByIndex(View viewToAnimate, int index) {
		switch (index) {
		// Code 51 first makes the view transparent and 1.5 times its size, then animates to full
		// opacity and normal size linearly over 1000 ms after a 200 ms delay.
		case 51:
			ViewCompat.setAlpha(viewToAnimate, 0.0f);
			ViewCompat.setScaleX(viewToAnimate, 1.5f);
			ViewCompat.setScaleY(viewToAnimate, 1.5f);
			ViewCompat.animate(viewToAnimate).alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(1000)
					.setInterpolator(new LinearInterpolator()).setStartDelay(200).start();
			break;
		// Codes 52 to 59 set no starting values, so they animate only from the view's current
		// alpha and scale to 1; a view already at 1 shows no change.
		case 52:
			ViewCompat.animate(viewToAnimate).alpha(1).scaleX(1).scaleY(1).setDuration(1000).setStartDelay(200).start();
			break;
		case 53:
			ViewCompat.animate(viewToAnimate).alpha(1).scaleX(1).scaleY(1).setDuration(1000).setStartDelay(200).start();
			break;
		case 54:
			ViewCompat.animate(viewToAnimate).alpha(1).scaleX(1).scaleY(1).setDuration(1000).setStartDelay(200).start();
			break;
		case 55:
			ViewCompat.animate(viewToAnimate).alpha(1).scaleX(1).scaleY(1).setDuration(1000).setStartDelay(200).start();
			break;
		case 56:
			ViewCompat.animate(viewToAnimate).alpha(1).scaleX(1).scaleY(1).setDuration(1000).setStartDelay(200).start();
			break;
		case 57:
			ViewCompat.animate(viewToAnimate).alpha(1).scaleX(1).scaleY(1).setDuration(1000).setStartDelay(200).start();
			break;
		case 58:
			ViewCompat.animate(viewToAnimate).alpha(1).scaleX(1).scaleY(1).setDuration(1000).setStartDelay(200).start();
			break;
		case 59:
			ViewCompat.animate(viewToAnimate).alpha(1).scaleX(1).scaleY(1).setDuration(1000).setStartDelay(200).start();
			break;

		}

	}

	/**
	 * Positions 0 and 1 start a looping animation, 2 stops whatever animation the view has, and
	 * other positions do nothing.
	 */
	public static void setAdsAnimation(ParentActivity activity,View viewToAnimate, int position) {
		switch (position) {
		case 0:
			// The project's fadein resource is set to repeat without end, so it runs until
			// position 2 clears it.
			Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fadein);			
			animation.setRepeatCount(Animation.INFINITE);
	        viewToAnimate.startAnimation(animation);
			break;
		case 1:
			// Uses the platform slide-in-left animation, looping the same way.
			Animation slide = AnimationUtils.loadAnimation(activity, android.R.anim.slide_in_left);			
			slide.setRepeatCount(Animation.INFINITE);
	        viewToAnimate.startAnimation(slide);
			break;
		case 2:
			viewToAnimate.clearAnimation();
			break;			
		default:
			break;

		}
	}


	/**
	 * Builds a new menuAdapter from the layout resource named by menuView, the menu's items and
	 * its icon, attaches it, then publishes a count.
	 */
	public static void LoadAdapter(menuAdapter adapter, RecyclerView itemsRecyclerView, ParentActivity activity,
			MenuResult menu, MenuView menuView, boolean isDemo) {

		menuAdapter menuadapter = new menuAdapter(activity, Utils.getResourceIDByName(menuView.getListViewResource(),
				activity), menu.getItems(), menuView.getMenuIcon());
		itemsRecyclerView.setAdapter(menuadapter);
		// Demo mode publishes 4 whatever the list holds; otherwise the count is the item list
		// size, or 0 when the list is null.
		if (isDemo)
			menuadapter.publishitems(4);
		else
			menuadapter.publishitems(menu.getItems() == null ? 0 : menu.getItems().size());

	}

	public static void changeAnimation(int position, RecyclerView itemsRecyclerView, menuAdapter adapter,
			ParentActivity activity, MenuResult menu, boolean isDemo) {
		adapter.RemoveItems();	
		MenuController menuController=new MenuController(activity);
		// Integer.parseInt throws NumberFormatException if the menu version ID is not a number;
		// the resulting MenuView supplies the layout and icon for LoadAdapter.
		MenuView menuView= menuController.getMenuView(Integer.parseInt(menu.getMenu().getMenu_Version_ID()));
		itemsRecyclerView.clearAnimation();
		setAnimationByIndex(itemsRecyclerView, position);
		// Durations are set only after setAnimationByIndex because that call replaces the
		// animator, and earlier settings would stay on the discarded one.
		itemsRecyclerView.getItemAnimator().setAddDuration(500L);
		itemsRecyclerView.getItemAnimator().setRemoveDuration(500L);
		itemsRecyclerView.getItemAnimator().setMoveDuration(500L);
		itemsRecyclerView.getItemAnimator().setChangeDuration(500L);
		// Reloading last means the items are added under the new animator with its 500 ms add
		// duration.
		LoadAdapter(adapter, itemsRecyclerView, activity, menu, menuView, isDemo);
	}
}
