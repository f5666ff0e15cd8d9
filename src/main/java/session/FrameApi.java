/*
 * Declares the operations of a course playback session: saving records, reading and updating
 * progress by course ID, removing courses, and tracking play mode, status, time range and start
 * time. It also carries user and device details through setters such as token, nickname, avatar
 * and language, plus time and URL formatting helpers. The level icon list is set as a List of Maps
 * but read back as a single Map.
 */
package session;

import java.util.List;
import java.util.Map;

public interface FrameApi {

  void saveRecord(long courseId, long startTime, String extra);

  long getProgressById(long courseId);

  void removeCourse(long courseId);

  boolean isPlaying();

  void updateProgress(long courseId, long progress);

  long getOffset(long offset);

  void setPlayMode(int playMode);

  void updateRange(long start, long end);

  int getPlayMode();

  long getStartTime();

  String getCourseName();

  void setCourseId(long courseId);

  long getTimestamp();

  int getStatus();

  void setLastPosition(long lastPosition);

  void setVip(boolean vip);

  void recordEvent(long start, long end, String extra);

  void setLevelIconList(List<Map<String, String>> levelIconList);

  void setStatus(int status);

  void setToken(String token);

  String getSessionKey();

  void setUserName(String userName);

  String getDeviceId();

  void setTitle(String title);

  void setNickname(String nickname);

  long getSkuId();

  Map<String, String> getLevelIconList();

  void setLanguage(String language);

  String formatTime(long startTime, long endTime);

  void setAvatar(String avatar);

  String buildUrl(long duration, long totalDuration);

  String getCustomJson();

  String getNickname();

  String getLanguage();

  String getAvatar();
}
