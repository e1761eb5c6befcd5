/*
 * Holds the ranking filter: a list of channels and a list of ranking types, each entry an id and a
 * name. The whole object travels through a Parcel. The outer bean writes both lists with
 * writeTypedList and reads them back with createTypedArrayList in the same order. Each element
 * writes its id and then its name. TypesBean reuses ChannelBean's fields and parcel layout and
 * adds only its own CREATOR, so a restored list holds TypesBean objects.
 */
package com.home.myapplication.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * books/rank/filter: ranking channels (e.g. male, female) and ranking types (e.g. hot, collect).
 * Parcelable because the ranking fragment passes it to each channel page in its arguments.
 */
public class RankingFilterBean implements Parcelable {
    private List<ChannelBean> channel;
    private List<TypesBean> types;

    public List<ChannelBean> getChannel() {
        if (channel == null) {
            return new ArrayList<>();
        }
        return channel;
    }

    public List<TypesBean> getTypes() {
        if (types == null) {
            return new ArrayList<>();
        }
        return types;
    }

    public RankingFilterBean() {
    }

    protected RankingFilterBean(Parcel in) {
        // Reads must follow writeToParcel's order, channel then types; swapping them would restore
        // each list into the other's field.
        channel = in.createTypedArrayList(ChannelBean.CREATOR);
        types = in.createTypedArrayList(TypesBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker that createTypedArrayList reads back as null, and the
        // getters then return empty lists.
        dest.writeTypedList(channel);
        dest.writeTypedList(types);
    }

    @Override
    public int describeContents() {
        // 0: none of the fields holds a file descriptor.
        return 0;
    }

    public static final Creator<RankingFilterBean> CREATOR = new Creator<RankingFilterBean>() {
        @Override
        public RankingFilterBean createFromParcel(Parcel in) {
            return new RankingFilterBean(in);
        }

        @Override
        public RankingFilterBean[] newArray(int size) {
            return new RankingFilterBean[size];
        }
    };

    public static class ChannelBean implements Parcelable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public ChannelBean() {
        }

        protected ChannelBean(Parcel in) {
            // id before name, matching writeToParcel below; the two methods must change together.
            id = in.readInt();
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
            @Override
            public ChannelBean createFromParcel(Parcel in) {
                return new ChannelBean(in);
            }

            @Override
            public ChannelBean[] newArray(int size) {
                return new ChannelBean[size];
            }
        };
    }

    /** A ranking type: an id and a name, as a channel. */
    public static class TypesBean extends ChannelBean {
        public TypesBean() {
        }

        protected TypesBean(Parcel in) {
            // The parcel layout is the channel's, since TypesBean has no fields of its own to
            // read.
            super(in);
        }

        /**
         * Hides ChannelBean's CREATOR, so createTypedArrayList(TypesBean.CREATOR) builds TypesBean
         * objects rather than ChannelBean ones.
         */
        public static final Creator<TypesBean> CREATOR = new Creator<TypesBean>() {
            @Override
            public TypesBean createFromParcel(Parcel in) {
                return new TypesBean(in);
            }

            @Override
            public TypesBean[] newArray(int size) {
                return new TypesBean[size];
            }
        };
    }
}
