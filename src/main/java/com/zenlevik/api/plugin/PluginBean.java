/*
 * Carries the host's user, config, server and optional task-app settings into the plug-in as one
 * Parcelable. writeToParcel flattens the four parts into a fixed sequence of strings and ints. The
 * Parcel constructor, reached through CREATOR, reads the same sequence back into new nested
 * objects. The nested classes are plain holders with getters, and the outer class reads their
 * private fields directly. The task-app part is the only optional one and travels behind a
 * presence flag.
 */
package com.zenlevik.api.plugin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the host hands the plug-in under "key_plugin_bean": user, config, socket and, optionally,
 * the installed task apps.
 */
public class PluginBean implements Parcelable {

    /**
     * userBean, configBean and socketBean are read without checks in writeToParcel and toString,
     * so they must be non-null for those calls.
     */
    private UserBean userBean;
    private ConfigBean configBean;
    private SocketBean socketBean;
    /**
     * May be null; it is then written as a single 0 flag and read back as null.
     */
    private TaskAppBean taskAppBean;

    public PluginBean(UserBean userBean, ConfigBean configBean, SocketBean socketBean,
                      TaskAppBean taskAppBean) {
        this.userBean = userBean;
        this.configBean = configBean;
        this.socketBean = socketBean;
        this.taskAppBean = taskAppBean;
    }

    /**
     * Reads in exactly the order writeToParcel writes: two strings, two ints, two strings and an
     * int, then the task-app flag. A change to one side must be mirrored on the other, or every
     * later value is read from the wrong slot.
     */
    protected PluginBean(Parcel in) {
        userBean = new UserBean(in.readString(), in.readString());
        configBean = new ConfigBean(in.readInt(), in.readInt() == 1);
        socketBean = new SocketBean(in.readString(), in.readString(), in.readInt());
        // Flag 1 means four more ints follow, so 1,1,0,0,1 rebuilds weather=true, fm=false,
        // news=false, music=true; flag 0 means nothing follows and taskAppBean stays null.
        if (in.readInt() == 1) {
            taskAppBean = new TaskAppBean(in.readInt() == 1, in.readInt() == 1,
                    in.readInt() == 1, in.readInt() == 1);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userBean.deviceId);
        dest.writeString(userBean.accessToken);
        dest.writeInt(configBean.mediaVolume);
        // Booleans travel as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(configBean.showVolumeGuide ? 1 : 0);
        dest.writeString(socketBean.serverName);
        dest.writeString(socketBean.serverAddress);
        dest.writeInt(socketBean.serverPort);
        dest.writeInt(taskAppBean == null ? 0 : 1);
        if (taskAppBean != null) {
            dest.writeInt(taskAppBean.weather ? 1 : 0);
            dest.writeInt(taskAppBean.fm ? 1 : 0);
            dest.writeInt(taskAppBean.news ? 1 : 0);
            dest.writeInt(taskAppBean.music ? 1 : 0);
        }
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses CREATOR to rebuild the object from a parcel; newArray only allocates a
     * typed array of the given size.
     */
    public static final Creator<PluginBean> CREATOR = new Creator<PluginBean>() {
        @Override
        public PluginBean createFromParcel(Parcel in) {
            return new PluginBean(in);
        }

        @Override
        public PluginBean[] newArray(int size) {
            return new PluginBean[size];
        }
    };

    public UserBean getUserBean() {
        return userBean;
    }

    public ConfigBean getConfigBean() {
        return configBean;
    }

    public SocketBean getSocketBean() {
        return socketBean;
    }

    public TaskAppBean getTaskAppBean() {
        return taskAppBean;
    }

    /**
     * Prints the device id but leaves out the access token; a missing task-app part prints as
     * none.
     */
    @Override
    public String toString() {
        return "PluginBean{user=" + userBean.deviceId + ", mediaVolume=" + configBean.mediaVolume
                + ", showVolumeGuide=" + configBean.showVolumeGuide + ", server="
                + socketBean.serverName + "@" + socketBean.serverAddress + ":" + socketBean.serverPort
                + ", taskApp=" + (taskAppBean == null ? "none" : "weather=" + taskAppBean.weather
                + ", fm=" + taskAppBean.fm + ", news=" + taskAppBean.news + ", music=" + taskAppBean.music)
                + "}";
    }

    public static class UserBean {
        private String deviceId;
        private String accessToken;

        public UserBean(String deviceId, String accessToken) {
            this.deviceId = deviceId;
            this.accessToken = accessToken;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }

    public static class ConfigBean {
        private int mediaVolume;
        private boolean showVolumeGuide;

        public ConfigBean(int mediaVolume, boolean showVolumeGuide) {
            this.mediaVolume = mediaVolume;
            this.showVolumeGuide = showVolumeGuide;
        }

        public int getMediaVolume() {
            return mediaVolume;
        }

        public boolean isShowVolumeGuide() {
            return showVolumeGuide;
        }
    }

    public static class SocketBean {
        private String serverName;
        private String serverAddress;
        private int serverPort;

        public SocketBean(String serverName, String serverAddress, int serverPort) {
            this.serverName = serverName;
            this.serverAddress = serverAddress;
            this.serverPort = serverPort;
        }

        public String getServerName() {
            return serverName;
        }

        public String getServerAddress() {
            return serverAddress;
        }

        public int getServerPort() {
            return serverPort;
        }
    }

    public static class TaskAppBean {
        private boolean weather;
        private boolean fm;
        private boolean news;
        private boolean music;

        public TaskAppBean(boolean weather, boolean fm, boolean news, boolean music) {
            this.weather = weather;
            this.fm = fm;
            this.news = news;
            this.music = music;
        }

        public boolean isWeather() {
            return weather;
        }

        public boolean isFm() {
            return fm;
        }

        public boolean isNews() {
            return news;
        }

        public boolean isMusic() {
            return music;
        }
    }
}
