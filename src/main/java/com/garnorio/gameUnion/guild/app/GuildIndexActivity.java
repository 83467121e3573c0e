/*
 * Shows one guild's detail page: onCreate requests "guild.detail" for the guildId extra, and
 * onResult fills the header, stats, notice, game list and gift list from the returned GuildInfo.
 * For a president, the cover and icon become clickable and lead to the avatar dialog or guild
 * settings. The results of those flows come back through onActivityResult, which crops a picked or
 * captured image, saves a cropped cover, or swaps in a new icon. The coverView and guildInfo
 * fields are shared between these callbacks. Back navigation can first relaunch a caller-supplied
 * intent.
 */
package com.garnorio.gameUnion.guild.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easyframework.image.util.DrawableUtils;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseLoadingActivity;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.guild.ConstantEnum;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.view.GiftBigBtn;
import com.garnorio.gameUnion.guild.view.GuildIndexMenuBtn;
import com.garnorio.gameUnion.guild.view.GuildScrollView;
import com.garnorio.gameUnion.guild.view.InitiationBtn;
import com.garnorio.gameUnion.guild.vo.AppInfo;
import com.garnorio.gameUnion.guild.vo.GiftBagInfo;
import com.garnorio.gameUnion.guild.vo.GuildInfo;
import com.garnorio.gameUnion.guild.vo.MedalInfo;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.util.AppUtils;
import com.garnorio.gameUnion.view.GradeProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * 公会详情
 */
public class GuildIndexActivity extends BaseLoadingActivity implements View.OnClickListener{
	
	/**
	 * Set in initToolbar. Gets a click listener in onResult for presidents, and is the target that
	 * onActivityResult passes to saveCroppedAvatar when saving a new cover.
	 */
	private ImageView coverView ;
	
	int coverBottom = 0 ;
	
	/**
	 * Optional intent from the "backIntent" extra; onBackPressed starts it before the normal back
	 * handling when it is present.
	 */
	private Intent backIntent ;
	
	/**
	 * Filled by onResult. Stays null until a successful result arrives, and is read later by
	 * onClick and onActivityResult.
	 */
	GuildInfo guildInfo;
	
	
	/**
	 * 绑定公会详情
	 */
	private void bindGuildInfo(GuildInfo guildInfo){
		// 公会名称
		TextView guildTitle = ( TextView ) findViewById( R.id.guild_title );
		guildTitle.setText( guildInfo.guild_name );
		// 公会标语
		TextView signTips = ( TextView ) findViewById( R.id.sign_tips );
		signTips.setText( guildInfo.guild_slogan );
		// 公会ID
		TextView guildIdView = ( TextView ) findViewById( R.id.guild_id );
		// The layout's text for this view serves as the format pattern, so the guild id is
		// substituted into whatever placeholder it contains.
		guildIdView.setText( String.format(guildIdView.getText().toString(), guildInfo.guild_id+"") );
		// 公会Icon
		if( guildInfo.guild_icon!=null && !guildInfo.guild_icon.equals("")){
			// 设置公会头像
			ImageLoader iconLoader = new ImageLoader(guildInfo.guild_icon, ( ImageView ) findViewById( R.id.guild_icon ));
			iconLoader.setDefaultImage(R.drawable.ic_defualt_guild);
			iconLoader.loadPlain();
		}
		// 公会背景
		if(guildInfo.guild_backgroud_image!=null && !guildInfo.guild_backgroud_image.equals("")){
			ImageLoader bgLoader = new ImageLoader(guildInfo.guild_backgroud_image, ( ImageView ) findViewById( R.id.guild_cover ));
			bgLoader.loadPlain();
		}
		// 公会等级图标
		ImageView guildVipIcon = ( ImageView ) findViewById( R.id.guild_vip_icon );
		// The level number is mapped to a drawable by GuildActions rather than being shown as text
		// here.
		guildVipIcon.setImageResource(GuildActions.getLevelIcon(guildInfo.guild_level));
		// 下一等级提示 
		TextView gradeTips = ( TextView ) findViewById( R.id.grade_tips );
		// Fills the layout's pattern with the next level and the experience still needed; for
		// example, next_level_experience 1200 and guild_experience 300 give 900.
		gradeTips.setText(String.format(gradeTips.getText().toString(), guildInfo.next_level,(guildInfo.next_level_experience -guildInfo.guild_experience) ));
		// 下一等级进度
		if(guildInfo.guild_experience > 0 && guildInfo.next_level_experience > 0 ){
			GradeProgressView gradeProgressView = ( GradeProgressView ) findViewById( R.id.gradeProgressView );
			// The float cast keeps the ratio from truncating to 0; 300 of 1200 gives 25. The guard
			// above skips a zero divisor and leaves the view untouched at zero experience.
			gradeProgressView.setProgress(( ( float )guildInfo.guild_experience / guildInfo.next_level_experience)*100f );
		}
		
		TextView cbCount = ( TextView ) findViewById( R.id.cb_count );
		cbCount.setText(guildInfo.ccplay_coin + "" );
		// 公会成员
		TextView ghCount = ( TextView ) findViewById( R.id.gh_count );
		ghCount.setText(guildInfo.member_total + "" );
		// 公会等级
		TextView levelCount = ( TextView ) findViewById( R.id.level_count );
		levelCount.setText(guildInfo.guild_level + "" );
		// 活跃排名
		TextView activeCount = ( TextView ) findViewById( R.id.active_count );
		activeCount.setText(guildInfo.ranking + "" );
		// 公会公告
		TextView guildNotice = ( TextView ) findViewById( R.id.guild_notice );
		// An empty or null bulletin falls back to the no_notice string, so the notice area is
		// never blank.
		guildNotice.setText(guildInfo.guild_bulletin != null && !guildInfo.guild_bulletin.equals("") ? guildInfo.guild_bulletin : getString(R.string.no_notice) );
		
		GuildIndexMenuBtn rightMenuBtn = ( GuildIndexMenuBtn ) findViewById( R.id.right_menu_btn );
		rightMenuBtn.setGuildInfo(guildInfo);
		
		InitiationBtn initiationBtn = ( InitiationBtn ) findViewById( R.id.add_guild_btn );
		// Both header buttons get the full GuildInfo so they can act on this guild; the "detail"
		// label tells InitiationBtn which context it is bound in.
		initiationBtn.bindGuild("detail", guildInfo);
	}
	
	
	/**
	 * 绑定勋章列表
	 */
	private void bindMedalList(ArrayList<MedalInfo> medalList){
		
	}
	
	
	/**
	 * 绑定游戏列表
	 */
	private void bindGameList(ArrayList<AppInfo> gameList){
		LinearLayout guildGameBox = ( LinearLayout ) findViewById( R.id.guild_game_box );
		if(gameList != null ){
			
			// Rows are appended to the layout's existing children, so calling this twice would add
			// the list twice.
			for(int i = 0 ;i<gameList.size();i++ ){
				AppInfo appInfo = gameList.get(i);
				
				// A separator line goes before every row except the first, so n games give n-1
				// lines.
				if( i != 0 ){
					View v = getLayoutInflater().inflate(R.layout.line, guildGameBox,false );
					guildGameBox.addView(v);
				}
				
				View gameItem = getLayoutInflater().inflate(R.layout.guild_index_game_item, guildGameBox, false );
				
				if( appInfo.icon != null && !appInfo.icon.equals("") ){
					ImageLoader iconLoader = new ImageLoader(appInfo.icon,( ( ImageView ) gameItem.findViewById( R.id.app_icon ) ));
					iconLoader.loadDefault();
				}
				
				TextView appTitle = ( TextView ) gameItem.findViewById( R.id.app_title );
				appTitle.setText(appInfo.title);
				
				View hotIcon = gameItem.findViewById( R.id.hot_icon );
				// INVISIBLE rather than GONE keeps the hot icon's space, so titles stay aligned
				// across rows.
				hotIcon.setVisibility(appInfo.hot_flag ? View.VISIBLE : View.INVISIBLE);
				
				guildGameBox.addView(gameItem);
				// The background depends on the row's position. A single row gets raduis_bg; with
				// three rows, the first gets raduis_bg_index, the middle rect_options_bg and the
				// last raduis_bg_bottom.
				if (i == 0 && gameList.size() == 1) {
					gameItem.setBackgroundResource(R.drawable.raduis_bg);
				} else if (i == 0) {
					gameItem.setBackgroundResource(R.drawable.raduis_bg_index);
				} else if (i == gameList.size() - 1) {
					gameItem.setBackgroundResource(R.drawable.raduis_bg_bottom);
				} else {
					gameItem.setBackgroundResource(R.drawable.rect_options_bg);
				}
				
				// Each row gets its own listener carrying that row's AppInfo, instead of sharing
				// the activity's onClick.
				gameItem.setOnClickListener(new GuildAppClickListener(this,appInfo));
			}	
			
		}
	}
	
	
	/**
	 * 绑定礼包列表
	 */
	private void bindGiftList(ArrayList<GiftBagInfo> giftList){
		LinearLayout guildGiftBox = ( LinearLayout ) findViewById( R.id.guild_gift_box );
		if(giftList != null ){
			for(int i = 0 ;i < giftList.size();i++ ){
				// 显示整个礼包盒子
				View giftSection = findViewById( R.id.guild_gift );
				giftSection.setVisibility(View.VISIBLE);
				GiftBagInfo giftBagInfo = giftList.get(i);
				if(i != 0 ){
					View v = getLayoutInflater().inflate(R.layout.line, guildGiftBox,false);				
					guildGiftBox.addView(v);
				}
				View giftItem = getLayoutInflater().inflate(R.layout.guild_index_gift_item, guildGiftBox, false );
						
				TextView giftTitle = ( TextView ) giftItem.findViewById( R.id.gift_title );
				giftTitle.setText(giftBagInfo.giftbag_name);
				TextView giftDes = ( TextView ) giftItem.findViewById( R.id.gift_des );
				giftDes.setText(giftBagInfo.giftbag_summary);
				GiftBigBtn giftGet = ( GiftBigBtn ) giftItem.findViewById( R.id.gift_get );
				// The button receives the whole GiftBagInfo, with "list" identifying where it is
				// shown.
				giftGet.setData("list", giftBagInfo);
				if (i == 0 && giftList.size() == 1) {
					giftItem.setBackgroundResource(R.drawable.raduis_bg);
				} else if (i == 0) {
					giftItem.setBackgroundResource(R.drawable.raduis_bg_index);
				} else if (i == giftList.size() - 1) {
					giftItem.setBackgroundResource(R.drawable.raduis_bg_bottom);
				} else {
					giftItem.setBackgroundResource(R.drawable.rect_options_bg);
				}
				guildGiftBox.addView(giftItem);
				
				// 点击链接到礼包详情
				giftItem.setTag(giftBagInfo.guild_giftbag_id+"");
				giftItem.setOnClickListener(this);
			}				
		}
	}
	
	/**
	 * 初始化顶部工具栏
	 */
	private void initToolbar(){
		Toolbar toolbar = ( Toolbar ) findViewById( R.id.toolbar_white );
		// 标题
		TextView titleTv = ( TextView ) toolbar.findViewById( R.id.title );
		// 右侧按钮
		ImageButton rightButton = ( ImageButton ) toolbar.findViewById( R.id.right_menu_btn );
		// 返回按钮
		toolbar.setNavigationIcon(R.drawable.back_white);
		
		// This looks up the same view that bindGuildInfo loads the background into, and keeps it
		// for later click and save handling.
		coverView = (ImageView) findViewById( R.id.guild_cover );
		
		toolbar.setNavigationOnClickListener( new GuildIndexBackClickListener(this));
		toolbar.setNavigationIcon(R.drawable.back_white);
		
		GuildScrollView guildIndexScroll = ( GuildScrollView ) findViewById( R.id.guild_index_scroll );
		// The scroll listener receives the activity, the toolbar, its right button and its title
		// view, so scrolling can act on them.
		guildIndexScroll.setOnScrollListener(new GuildIndexScrollListener(this,toolbar,rightButton,titleTv));
		
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before setContentView, ahead of inflating guild_index_layout.
		disableTopMargin();
		setContentView(R.layout.guild_index_layout);
		String guildId = getIntent().getStringExtra("guildId");
		// A null return leaves backIntent null, and onBackPressed then skips the relaunch.
		backIntent = getIntent().getParcelableExtra("backIntent");
		
		// Without a non-empty guildId no request is made, and the page keeps its layout defaults.
		if( guildId != null && !guildId.equals("")){
			GuildRequest request = new GuildRequest();
			
			// params is not passed anywhere else, so guild_id reaches the request only through the map
			// returned by getOrCreateParams.
			Map<String, String> params = request.getOrCreateParams("guild.detail");
			
			params.put("guild_id", guildId);
			
			// The type token tells loadData how to parse the response; the parsed result comes
			// back to onResult.
			loadData(new GuildIndexTypeToken(this).getType(),request,"guild.detail");			
		}
		
		// 背景设为半透明
		View iconBgView = findViewById( R.id.icon_bg );
		// Alpha runs from 0 to 255, so 200 leaves both backgrounds mostly opaque but slightly
		// see-through.
		iconBgView.getBackground().setAlpha( 200 );
		View coverBgView = findViewById( R.id.cover_bg );
		coverBgView.getBackground().setAlpha( 200 );
		
		// 初始化工具栏
		initToolbar();
		
		
	}
	
	@Override
	public void onClick( View v ){
		
		int id = v.getId();
		if( id == R.id.guild_index_gift_item ){//礼包详情
			Intent intent = new Intent(this,GuildGifBagDetailActivity.class);
			// The tag was set in bindGiftList as the gift bag id turned into a String.
			String giftbagId = (String) v.getTag() ;
			intent.putExtra("guild_giftbag_id", giftbagId);
			startActivity(intent);
		}else if( id ==  R.id.guild_cover  || id == R.id.cover_bg){//公会封面
			GuildActions.showAvatarDialog(this, getString(R.string.upload_bg));
		}else if (id == R.id.guild_icon) {//公会头像
			// Passes the current guildInfo, which onResult filled before it attached this
			// listener.
			GuildActions.openGuildSettings(this, guildInfo);
		}	
	}
	
	
	/**
	 * 绑定公会详情数据
	 */
	@Override
	public void onResult( ResultVo<?> resultVO ){
		// Nothing is bound on a failed or empty result, so the page stays at its layout defaults.
		if( resultVO != null && resultVO.isSuccess && resultVO.results != null ){
			guildInfo = ( GuildInfo ) resultVO.results;
			// Only a member whose title matches the president role name gets clickable cover and
			// icon; for anyone else these views have no click handling from this class.
			if(guildInfo.member_title.equals(ConstantEnum.MemberRole.president.name())){
				coverView.setOnClickListener(this);	
			}
			if(guildInfo.member_title.equals(ConstantEnum.MemberRole.president.name())){
				findViewById(R.id.guild_icon).setOnClickListener(this);	
			}
			// Header data is bound first; the three list binders then read sublists of the same
			// GuildInfo.
			bindGuildInfo(guildInfo);
			bindMedalList(guildInfo.obtained_medal_list);
			bindGameList(guildInfo.playing_game_list);
			bindGiftList(guildInfo.obtained_giftbag_list);
		}		
	}
	
	
	/** 
	 * 获取图片或图片的回调方法 
	 */  
	@Override  
	protected void onActivityResult( int requestCode , int resultCode , Intent data ){  
		super.onActivityResult(requestCode, resultCode, data); 
		switch ( requestCode ) {
			// Request 0 passes the returned image Uri to cropAvatar; with no data the result is
			// ignored.
			case 0:
				if (data != null) {
					// 对返回的图片做裁剪
					GuildActions.cropAvatar(this, data.getData());
				}
				break;
			case 3:
				// 取消拍照时没有新照片
				if( resultCode != RESULT_OK )
					break;
				if(AppUtils.isSdCardMounted()){
					// 对拍照后的头像做裁剪
					Uri tempUri = Uri.fromFile( new File(Environment.getExternalStorageDirectory(),"faceImage.jpg"));
					GuildActions.cropAvatar(this, tempUri);
				}else{
					Toast.makeText(this, getString(R.string.sdcard_no), Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				if (data != null) {
					// 保存公会封面
					GuildActions.saveCroppedAvatar(this, data, coverView, "guild_cover", guildInfo.guild_id+"", null);
				}
				break;
			case 123://修改工会头像
				if(data != null){
					Bitmap icon = data.getParcelableExtra("image");
					if (icon != null) {
						// The returned Bitmap is wrapped as a Drawable so the header icon updates
						// immediately.
						Drawable d = DrawableUtils.toDrawable(icon,false);
						ImageView imageView = (ImageView) findViewById(R.id.guild_icon);
						imageView.setImageDrawable(d);
					}
					// If the returned intent marks the guild as deleted, this page closes, even if
					// a new icon was also supplied.
					if (data.getBooleanExtra("isDelete", false)) {
						finish();
					}
				}
				break;
		}
	}
	
	@Override
	public void onBackPressed() {
		if(backIntent!=null){
			startActivity(backIntent);	
		}
		super.onBackPressed();
	}
}
