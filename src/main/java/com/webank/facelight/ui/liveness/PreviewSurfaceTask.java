package com.webank.facelight.ui.liveness;

import android.view.SurfaceHolder;

/**
 * 预览表面任务类
 * 负责在预览表面设置完成后启动人脸检测
 */
class PreviewSurfaceTask implements Runnable {

    /** 相机预览视图 */
    final CameraPreview preview;

    /** 表面持有者 */
    final SurfaceHolder holder;

    /**
     * 构造函数
     * @param view 相机预览视图
     * @param h 表面持有者
     */
    PreviewSurfaceTask(CameraPreview view, SurfaceHolder h) {
        // run() binds this holder to the preview before it starts face checks, so checks never
        // begin without a surface.
        preview = view;
        holder = h;
    }

    /**
     * 执行预览表面设置和人脸检测启动
     */
    @Override
    public void run() {
        // 绑定表面持有者
        preview.bindSurfaceHolder(holder);
        // 启动人脸检测
        preview.startFaceCheck();
    }
}
