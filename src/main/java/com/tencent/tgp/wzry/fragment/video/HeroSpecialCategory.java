/*
 * Hero filter category with an id and a display name. It is compared by value, so two instances
 * with equal fields are equal and have the same hash.
 */
package com.tencent.tgp.wzry.fragment.video;

import com.tencent.common.model.NonProguard;

/**
 * 视频列表头部英雄名
 */
public class HeroSpecialCategory implements NonProguard
{
    public int id;
    public String name;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HeroSpecialCategory)) return false;

        HeroSpecialCategory that = (HeroSpecialCategory) o;

        if (id != that.id) return false;
        // A null name is equal only to another null name.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = id;
        // Uses the same fields as equals, with 0 for a null name, so equal objects always hash
        // alike.
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HeroSpecialCategory{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

}
