package com.alrania.androidapp.utils;

import android.app.Activity;

import com.alrania.androidapp.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

public class ZYPhotoUtils {

    private final static int themeId = R.style.picture_white_style;

    /**
     * Single-image picker with camera and a 1:1 crop under a round dimmed layer, output 300x300 at
     * quality 90. Images under 50 KB are not compressed.
     */
    public static void Photo(Activity act) {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)//主题样式设置
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最少图片选择数量 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .imageFormat(".JPEG")// 压缩图片格式后缀，support：JPEG、PNG
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false	，true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false	，true or false
                .openClickSound(true)// 是否开启点击声音 true or false
                .cropWH(300, 300)// 裁剪宽高 int
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(188);//结果回调onActivityResult code

    }

    /**
     * Same single-image picker but without cropping. The no-compression threshold is raised to 400
     * KB.
     */
    public static void PhotoExam(Activity act) {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)//主题样式设置
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最少图片选择数量 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .imageFormat(".JPEG")// 压缩图片格式后缀，support：JPEG、PNG
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false	，true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false	，true or false
                .openClickSound(true)// 是否开启点击声音 true or false
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .minimumCompressSize(400)// 小于400kb的图片不压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * Deletes everything under root but keeps root. Recursion runs first, so each directory is
     * already empty when its delete is attempted. File.delete reports failure by returning false,
     * which is ignored here.
     */
    public static void deleteAllFiles(File root) {
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (f.isDirectory()) { // 判断是否为文件夹
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (f.exists()) { // 判断是否存在
                        // For a plain file, listFiles returns null, so this call returns at once
                        // before the delete.
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
    }
}
