/*
 * Manages one user's local material records across three tables: an all-items table, a
 * group-membership table and a groups table. The group name "" means unfiled and "全部" means the
 * all list; neither gets a membership row. DAOs are opened per call and closed at its end, so
 * calls share only the stored user id. Reading the grouped view also prunes membership rows whose
 * group no longer exists.
 */
package com.garvenor.tool.module.material.myMT.service;

import android.content.Context;

import com.garvenor.tool.module.material.myMT.model.MTGroup;
import com.garvenor.tool.module.material.myMT.model.MyMT;
import com.garvenor.tool.module.material.myMT.storage.AllMtDao;
import com.garvenor.tool.module.material.myMT.storage.MtGroupDao;
import com.garvenor.tool.module.material.myMT.storage.MyMtDao;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的素材服务类，管理本地数据库中的素材和分组数据
 */
public class MyMtManager {

    private Context appContext;
    private String userId;


    public MyMtManager(Context context, String userId) {
        this.appContext = context.getApplicationContext();
        this.userId = userId;
    }


    // localDB存储和更新功能

    /**
     * 保存MyMT
     *
     * @param mts 需要保存的MyMT
     */
    public void saveMyMts(List<MyMT> mts) {
        // Each item goes to both tables; the membership DAO skips items whose group is "" or "全部",
        // so those land only in the all table.
        AllMtDao allMtDao = new AllMtDao(appContext);
        MyMtDao myMtDao = new MyMtDao(appContext);
        for (MyMT mt : mts) {
            allMtDao.save(mt, userId);
            myMtDao.save(mt, userId);
        }
        myMtDao.close();
        allMtDao.close();
    }

    /**
     * 保存一个MyMT
     */
    public void saveMyMt(MyMT mt) {
        String groupName = mt.getGroupName();
        // Only one table is written: an item in a named group updates just its membership row,
        // leaving its all-table row, including up_load, as it was.
        if ("".equals(groupName) | "全部".equals(groupName)) {
            AllMtDao allMtDao = new AllMtDao(appContext);
            allMtDao.save(mt, userId);
            allMtDao.close();
        } else {
            MyMtDao myMtDao = new MyMtDao(appContext);
            myMtDao.save(mt, userId);
            myMtDao.close();
        }
    }

    /**
     * 标记已上传
     */
    public void markUploaded(MyMT mt) {
        mt.setUpLoad("1");
        saveMyMt(mt);
    }

    /**
     * 标记未上传
     */
    public void markNotUploaded(MyMT mt) {
        mt.setUpLoad("0");
        saveMyMt(mt);
    }

    /**
     * 保存MyMT所属的分组
     *
     * @param mts       myMts
     * @param groupName 分组名
     */
    public void saveMyMtsToGroup(List<MyMT> mts, String groupName) {
        // groupName only decides whether anything is saved; each item is stored under the group
        // name it already carries.
        boolean isFavorite = "全部".equals(groupName);
        boolean isUnfile = "".equals(groupName);
        if (!(isFavorite | isUnfile)) {
            saveMyMts(mts);
        }
    }

    /**
     * 添加分组
     */
    public void addGroup(String groupName) {
        MtGroupDao dao = new MtGroupDao(appContext);
        // Groups come back ordered by group_index descending; the match below is exact, and
        // groupName must be non-null whenever any group exists.
        List<MTGroup> groups = dao.queryByUserId(userId);
        boolean isExisted = false;
        if (groups != null) {
            for (MTGroup group : groups) {
                if (groupName.equals(group.getName())) {
                    isExisted = true;
                    break;
                }
            }
        }
        if (!isExisted) {
            MTGroup group = new MTGroup();
            group.setName(groupName);
            if (groups == null) {
                group.setIndex(0);
            } else {
                // The new group takes the current count as its index, so with groups 0, 1 and 2 it
                // gets 3 and sorts first in the descending query.
                group.setIndex(groups.size());
            }
            dao.save(group, userId);
        }
        dao.close();
    }

    /**
     * 删除分组，并从组中移除所有素材
     */
    public void removeGroup(String groupName) {
        boolean isFavorite = "全部".equals(groupName);
        boolean isUnfile = "".equals(groupName);
        boolean isNull = (groupName == null);
        if (!(isFavorite | isUnfile | isNull)) {
            MtGroupDao groupDao = new MtGroupDao(appContext);
            //在这里删除
            groupDao.deleteByName(groupName, userId);
            List<MTGroup> groups = groupDao.queryByUserId(userId);
            if (groups != null) {
                for (int i = 0; i < groups.size(); i++) {
                    // Remaining groups arrive highest index first and are renumbered count-1 down
                    // to 0: indexes 3, 2, 1, 0 with 2 removed leave 3, 1, 0, which become 2, 1, 0.
                    groups.get(i).setIndex(groups.size() - i - 1);
                    groupDao.save(groups.get(i), userId);
                }
            }
            groupDao.close();

            MyMtDao dao = new MyMtDao(appContext);
            // Only membership rows go; the items stay in the all table.
            dao.deleteByGroupName(groupName, userId);
            dao.close();
        }
    }

    /**
     * 删除所有目录下的MyMt
     */
    public void removeMyMts(List<MyMT> mts) {
        if (mts == null || mts.size() == 0) return;
        //删除所有MyMT
        AllMtDao allMtDao = new AllMtDao(appContext);
        MyMtDao myMtDao = new MyMtDao(appContext);
        for (MyMT mt : mts) {
            // The all-table delete hits this user's single row for the file, while the membership
            // delete removes the file from every group of this user.
            allMtDao.deleteById(mt.getFileName(), userId);
            myMtDao.deleteByFile(mt.getFileName(), userId);
        }
        myMtDao.close();
        allMtDao.close();
    }

    /**
     * 仅仅从目录里面移除MyMt
     */
    public void removeMyMtsFromGroups(List<MyMT> mts) {
        if (mts == null || mts.size() == 0) return;
        //删除MyMT
        MyMtDao dao = new MyMtDao(appContext);
        for (MyMT mt : mts) {
            // Removes only the row for the item's current group; items with group "" or "全部" are
            // skipped inside deleteFromGroup.
            dao.deleteFromGroup(mt.getGroupName(), mt.getFileName(), userId);
        }
        dao.close();
    }


    /**
     * 获取按分组整理的完整列表，并删除所属分组已不存在的记录
     */
    public Map<String, List> getGroupedMyMts() {
        AllMtDao allMtDao = new AllMtDao(appContext);
        MyMtDao myMtDao = new MyMtDao(appContext);
        MtGroupDao mtGroupDao = new MtGroupDao(appContext);

        List<MTGroup> groups = mtGroupDao.queryByUserId(userId);
        // LinkedHashMap keeps insertion order, so "全部" is the first key.
        Map<String, List> mMaps = new LinkedHashMap<String, List>();
        // 加入默认的全部列表
        mMaps.put("全部", allMtDao.queryByUserId(userId));
        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                // Walking the descending list from its end inserts groups in ascending index
                // order, e.g. indexes 2, 1, 0 are added as 0, 1, 2.
                MTGroup group = groups.get(groups.size() - i - 1);
                ArrayList<MyMT> elements = new ArrayList<MyMT>();
                mMaps.put(group.getName(), elements);
            }
        }
        List<MyMT> mts = myMtDao.queryByUserId(userId);
        if (mts != null) {
            for (MyMT mt : mts) {
                String groupName = mt.getGroupName();
                if (!"".equals(groupName)) {
                    List element = mMaps.get(groupName);
                    if (element != null) {
                        element.add(mt);
                    } else {
                        // A membership row naming a group missing from the map is deleted along
                        // with every other row of that group for this user.
                        myMtDao.deleteByGroupName(groupName, userId);
                    }
                }
            }
        }
        mtGroupDao.close();
        myMtDao.close();
        allMtDao.close();
        return mMaps;
    }

    /**
     * 获取所有的MyMT
     *
     * @return List<MyMT>
     */
    public List<MyMT> getAllMyMts() {
        AllMtDao allMtDao = new AllMtDao(appContext);
        // Unlike getGroupedMyMts, this reads every user's rows and skips the file-existence check.
        List<MyMT> mts = allMtDao.queryAll();
        allMtDao.close();
        return mts;
    }

}
