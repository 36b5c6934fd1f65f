package com.zendelix.huashe.apks.utils;

import android.support.v4.content.FileProvider;

/**
 * 第二个安装包 FileProvider（JueDetailActivity 的 authority）。
 * support 库 27 的 FileProvider 只认一个 authority，所以另用一个子类注册。
 */
public class ApkFileProvider extends FileProvider {
}
