/*
 * Binds the views of LiveNewActivity from a view tree into the activity's fields and sends taps on
 * ten of them to the activity's onClick. unbind undoes all of this. The constructor looks up each
 * id once and fails if a required view is absent. The clickable views are also kept in this
 * class's own fields, so unbind can detach their listeners after it has cleared the activity's
 * fields. The target is held from construction until a single unbind call, and a second unbind
 * throws.
 */
package com.alrania.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.view.LocalTextureVideoView;
import com.alrania.androidapp.R;
import com.alrania.androidapp.customView.EmotionKeyBoard.EmotionEditText;

public class LiveNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it to null, which is how
   * unbind detects a repeated call.
   */
  private LiveNewActivity target;

  /**
   * References to the ten clickable views, held here rather than read back from the target because
   * unbind nulls the target's fields before it removes these views' listeners.
   */
  private View btnBackView;
  private View btnShareView;
  private View btnFullView;
  private View btnChangeView;
  private View tvLinesView;
  private View ivDefaultBackView;
  private View btnConsultView;
  private View liveCollectDataView;
  private View liveCollectCloseView;
  private View btnCloseLocalVideoView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window. The content view must already be set, or the required lookups below throw.
   */
  public LiveNewActivity_ViewBinding(LiveNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the activity's fields can be bound from a tree other than the
   * window. Each Utils lookup throws when the id is missing or the view has the wrong type, and
   * the quoted text names the field in that error message.
   */
  public LiveNewActivity_ViewBinding(final LiveNewActivity target, View source) {
    this.target = target;

    View view;
    target.gsDocView = Utils.findRequiredViewAsType(source, R.id.gs_doc_view, "field 'gsDocView'", GSDocViewGx.class);
    target.gsVideoView = Utils.findRequiredViewAsType(source, R.id.gs_video_view, "field 'gsVideoView'", GSVideoView.class);
    // A clickable view is first found as a plain View so the same object can be cast for the
    // field, stored for unbind and given a listener. The same four steps repeat for every
    // clickable view below.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The Butter Knife debouncing base class filters out repeated taps in quick succession. Every
    // listener forwards the tapped view, so the single onClick in the activity must tell the ten
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_full, "field 'btnFull' and method 'onClick'");
    target.btnFull = Utils.castView(view, R.id.btn_full, "field 'btnFull'", ImageView.class);
    btnFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", ImageView.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lines, "field 'tvLines' and method 'onClick'");
    target.tvLines = Utils.castView(view, R.id.tv_lines, "field 'tvLines'", TextView.class);
    tvLinesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept in this class,
    // because unbind only has to null the target's field for them.
    target.rvLine = Utils.findRequiredViewAsType(source, R.id.rv_line, "field 'rvLine'", RecyclerView.class);
    target.videoVolumeIcon = Utils.findRequiredViewAsType(source, R.id.app_video_volume_icon, "field 'videoVolumeIcon'", ImageView.class);
    target.videoVolume = Utils.findRequiredViewAsType(source, R.id.app_video_volume, "field 'videoVolume'", TextView.class);
    target.videoVolumeBox = Utils.findRequiredViewAsType(source, R.id.app_video_volume_box, "field 'videoVolumeBox'", LinearLayout.class);
    target.videoBrightness = Utils.findRequiredViewAsType(source, R.id.app_video_brightness, "field 'videoBrightness'", TextView.class);
    target.videoBrightnessBox = Utils.findRequiredViewAsType(source, R.id.app_video_brightness_box, "field 'videoBrightnessBox'", LinearLayout.class);
    target.appVideoCenterBox = Utils.findRequiredViewAsType(source, R.id.app_video_center_box, "field 'appVideoCenterBox'", FrameLayout.class);
    target.viewSuperPlayerCenter = Utils.findRequiredViewAsType(source, R.id.view_super_player_center, "field 'viewSuperPlayerCenter'", RelativeLayout.class);
    target.listViewChat = Utils.findRequiredViewAsType(source, R.id.list_view_chat, "field 'listViewChat'", ListView.class);
    target.emotionEditText = Utils.findRequiredViewAsType(source, R.id.emotion_edit_text, "field 'emotionEditText'", EmotionEditText.class);
    target.ll_char = Utils.findRequiredViewAsType(source, R.id.ll_char, "field 'll_char'", LinearLayout.class);
    target.defautlGuiGUi = Utils.findRequiredViewAsType(source, R.id.default_guigui, "field 'defautlGuiGUi'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_default_back, "field 'ivDefaultBack' and method 'onClick'");
    target.ivDefaultBack = Utils.castView(view, R.id.iv_default_back, "field 'ivDefaultBack'", ImageView.class);
    ivDefaultBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDefaultGuiGui = Utils.findRequiredViewAsType(source, R.id.iv_default_guigui, "field 'ivDefaultGuiGui'", ImageView.class);
    target.tvDefaultMessage = Utils.findRequiredViewAsType(source, R.id.tv_default_message, "field 'tvDefaultMessage'", TextView.class);
    // vedioNotReady and viewMin are bound as plain View with no cast, so the matching layout
    // elements may be of any View type.
    target.vedioNotReady = Utils.findRequiredView(source, R.id.vedio_not_ready, "field 'vedioNotReady'");
    target.layoutMax = Utils.findRequiredViewAsType(source, R.id.layout_max, "field 'layoutMax'", FrameLayout.class);
    target.layoutMin = Utils.findRequiredViewAsType(source, R.id.layout_min, "field 'layoutMin'", FrameLayout.class);
    target.viewMin = Utils.findRequiredView(source, R.id.view_min, "field 'viewMin'");
    view = Utils.findRequiredView(source, R.id.btn_consult, "field 'btnConsult' and method 'onClick'");
    target.btnConsult = Utils.castView(view, R.id.btn_consult, "field 'btnConsult'", ImageView.class);
    btnConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_collect_data, "field 'liveCollectData' and method 'onClick'");
    target.liveCollectData = Utils.castView(view, R.id.live_collect_data, "field 'liveCollectData'", ImageView.class);
    liveCollectDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_collect_close, "field 'liveCollectClose' and method 'onClick'");
    target.liveCollectClose = Utils.castView(view, R.id.live_collect_close, "field 'liveCollectClose'", ImageView.class);
    liveCollectCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.liveCollectDataRl = Utils.findRequiredViewAsType(source, R.id.live_collect_data_rl, "field 'liveCollectDataRl'", RelativeLayout.class);
    target.tv_students = Utils.findRequiredViewAsType(source, R.id.tv_students, "field 'tv_students'", TextView.class);
    // The local video group, its texture view and its close button are bound like the rest, so
    // each of these ids must exist in the layout even when no local video is shown.
    target.locVideoGroup = Utils.findRequiredViewAsType(source, R.id.locVideoGroup, "field 'locVideoGroup'", FrameLayout.class);
    target.localVideoViewEx = Utils.findRequiredViewAsType(source, R.id.localvideoview, "field 'localVideoViewEx'", LocalTextureVideoView.class);
    view = Utils.findRequiredView(source, R.id.btnCloseLocalVideo, "field 'btnCloseLocalVideo' and method 'onClick'");
    target.btnCloseLocalVideo = Utils.castView(view, R.id.btnCloseLocalVideo, "field 'btnCloseLocalVideo'", ImageView.class);
    btnCloseLocalVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_guide_mask = Utils.findRequiredViewAsType(source, R.id.iv_guide_mask, "field 'iv_guide_mask'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local so the field can be cleared first. Any later unbind call then
    // sees null and throws instead of clearing twice.
    LiveNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree. Any activity
    // code that touches these fields after unbind will read null.
    target.gsDocView = null;
    target.gsVideoView = null;
    target.btnBack = null;
    target.btnShare = null;
    target.btnFull = null;
    target.btnChange = null;
    target.tvLines = null;
    target.rvLine = null;
    target.videoVolumeIcon = null;
    target.videoVolume = null;
    target.videoVolumeBox = null;
    target.videoBrightness = null;
    target.videoBrightnessBox = null;
    target.appVideoCenterBox = null;
    target.viewSuperPlayerCenter = null;
    target.listViewChat = null;
    target.emotionEditText = null;
    target.ll_char = null;
    target.defautlGuiGUi = null;
    target.ivDefaultBack = null;
    target.ivDefaultGuiGui = null;
    target.tvDefaultMessage = null;
    target.vedioNotReady = null;
    target.layoutMax = null;
    target.layoutMin = null;
    target.viewMin = null;
    target.btnConsult = null;
    target.liveCollectData = null;
    target.liveCollectClose = null;
    target.liveCollectDataRl = null;
    target.tv_students = null;
    target.locVideoGroup = null;
    target.localVideoViewEx = null;
    target.btnCloseLocalVideo = null;
    target.iv_guide_mask = null;

    // Each stored view has its listener removed and is then dropped. Without this, the views would
    // keep holding the anonymous listeners, which hold the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnFullView.setOnClickListener(null);
    btnFullView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    tvLinesView.setOnClickListener(null);
    tvLinesView = null;
    ivDefaultBackView.setOnClickListener(null);
    ivDefaultBackView = null;
    btnConsultView.setOnClickListener(null);
    btnConsultView = null;
    liveCollectDataView.setOnClickListener(null);
    liveCollectDataView = null;
    liveCollectCloseView.setOnClickListener(null);
    liveCollectCloseView = null;
    btnCloseLocalVideoView.setOnClickListener(null);
    btnCloseLocalVideoView = null;
  }
}
