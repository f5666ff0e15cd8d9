package com.evdanix.community.utils;

import androidx.core.content.FileProvider;

/**
 * description：社区自定义FileProvider
 */
public class CommunityFileProvider extends FileProvider {
}
