/*
 * Holds one shared, in-memory copy of an organization tree of companies, lines, cars and drivers,
 * and answers lookups on it. init() splits a flat list of entities into per-type collections, then
 * derives and caches the top company, the first-level companies and a default line. The default
 * car, driver and company are picked by walking those caches and the parentId links. Every tree
 * query scans the flat collections and matches one entity's parentId to another's id. Recursive
 * subtree queries write into one shared buffer, tmpOrgans, which the next such query clears, and
 * car status updates change the cached cars and are passed on to OrganDbUtil.
 */
package com.braratra.captain.ui.main.utils;

import android.text.TextUtils;

import com.braratra.captain.ui.main.entity.CarStatus;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.db.OrganDbUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrganizationManage {
    /**
     * Created lazily by getInstance() and then shared by every caller, so the collections below
     * are process-wide state.
     */
    private static OrganizationManage instance;
    /**
     * The flat input list as passed to init(); parent lookups by id scan it across all types.
     */
    private List<OrganizationEntity> all = new ArrayList<>();
    private List<OrganizationEntity> allOrgan = new ArrayList<>();
    private List<OrganizationEntity> allLines = new ArrayList<>();
    /**
     * Cars keyed by id; the LinkedHashMap keeps init() order, which decides the fallback car in
     * getDefaultCar() and the order of getCarsList().
     */
    private Map<String, OrganizationEntity> allCars = new LinkedHashMap<>();
    private List<OrganizationEntity> allDrivers = new ArrayList<>();

    /**
     * Caches filled on demand: topOrgan by getTopOrgan(), firstOrganList by getFirstOrganList(),
     * defaultLine by getDefaultLine(); clean() resets all three so a new init() recomputes them.
     */
    private OrganizationEntity topOrgan = null;
    private List<OrganizationEntity> firstOrganList = new ArrayList<>();
    private OrganizationEntity defaultLine;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static OrganizationManage getInstance() {
        if (instance == null) {
            instance = new OrganizationManage();
            return instance;
        } else {

            return instance;
        }
    }

    public void init(List<OrganizationEntity> all) {
        // clean() empties the lists held so far in place and resets the three caches, which
        // getFirstOrganList() and getDefaultLine() only recompute when empty or null; without it
        // they would keep results of the previous tree.
        clean();
        this.all = all;
        allLines = new ArrayList<>();
        allOrgan = new ArrayList<>();
        allCars = new LinkedHashMap();
        allDrivers = new ArrayList<>();
        if (this.all != null) {
            for (OrganizationEntity or : this.all) {
                // Types are matched in this order: any type containing "COM" (case-sensitive) is a
                // company; LINE, CAR and DRIVER match ignoring case; any other type stays only in
                // all.
                if (or.getType().contains("COM")) {
                    allOrgan.add(or);
                } else if (or.getType().equalsIgnoreCase("LINE")) {
                    allLines.add(or);
                } else if (or.getType().equalsIgnoreCase("CAR")) {
                    // A later car with the same id replaces the earlier one but keeps the first
                    // one's position in the map.
                    allCars.put(or.getId(), or);
                } else if (or.getType().equalsIgnoreCase("DRIVER")) {
                    allDrivers.add(or);
                }
            }
            // Each collection left empty gets one placeholder from getEmptyOrganization(), so
            // after init() with a non-null list none of them is empty and callers taking element 0
            // get an entity with empty fields; for all, the placeholder goes into the caller's own
            // list.
            if (this.all.size() == 0) {
                this.all.add(getEmptyOrganization());
            }
            if (allOrgan.size() == 0) {
                allOrgan.add(getEmptyOrganization());
            }
            if (allLines.size() == 0) {
                allLines.add(getEmptyOrganization());
            }
            if (allCars.size() == 0) {
                OrganizationEntity or = getEmptyOrganization();
                allCars.put(or.getId(), or);
            }
            if (allDrivers.size() == 0) {
                OrganizationEntity or = getEmptyOrganization();
                allDrivers.add(or);
            }
        }
        // Computed after classification because both read allOrgan and allLines; defaultLine comes
        // second since getDefaultLine() reads firstOrganList. With a null input firstOrganList
        // stays empty and defaultLine null.
        this.firstOrganList = getFirstOrganList();
        this.defaultLine = getDefaultLine();
    }

    /**
     * Resets the collections and caches but keeps the list objects, so references handed out
     * earlier by the getters see them emptied.
     */
    public void clean() {
        if (all != null) all.clear();
        if (allLines != null) allLines.clear();
        if (allOrgan != null) allOrgan.clear();
        if (allCars != null) allCars.clear();
        if (allDrivers != null) allDrivers.clear();
        defaultLine = null;
        topOrgan = null;
        firstOrganList.clear();
    }

    /**
     * 所有公司、线路、车辆和司机
     */
    public List<OrganizationEntity> getAll() {
        return all;
    }

    public List<OrganizationEntity> getAllOrgan() {
        return allOrgan;
    }

    public List<OrganizationEntity> getAllLines() {
        return allLines;
    }

    public List<OrganizationEntity> getAllDriver() {
        return allDrivers;
    }

    /**
     * Returns the live map, not a copy; changes made by the caller affect every later lookup.
     */
    public Map<String, OrganizationEntity> getCars() {
        return allCars;
    }

    /**
     * Builds a new list of the car values in map order, so changes to it do not touch allCars.
     */
    public List<OrganizationEntity> getCarsList() {
        List<OrganizationEntity> carsList = new ArrayList<>();
        if (allCars != null) {
            for (Map.Entry<String, OrganizationEntity> entry : allCars.entrySet()) {
                carsList.add(entry.getValue());
            }
        }
        return carsList;
    }

    /**
     * 通过车辆/线路/公司/获取父公司
     *
     * @param or
     * @return
     */
    public OrganizationEntity getParentOrg(OrganizationEntity or) {
        // Searches every entity of every type, so the parent found may be a company or a line, for
        // example the line that holds a car; returns null when no id equals or's parentId.
        if (all != null && or != null) {
            for (OrganizationEntity organ : all) {
                if (organ.getId().equals(or.getParentId())) {
                    return organ;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * 获取直接下级节点
     *
     * @param organization
     * @return
     */
    public List<OrganizationEntity> getChildOrgans(OrganizationEntity organization) {
        List<OrganizationEntity> organsList = new ArrayList<>();
        if (all != null && organization != null) {
            for (OrganizationEntity or : all) {
                // Direct children only, of any type, in the order of all; entities with a null
                // parentId are skipped.
                if (or.getParentId() != null && or.getParentId().equals(organization.getId())) {
                    organsList.add(or);
                }
            }
            return organsList;
        } else {
            return organsList;
        }
    }

    /**
     * 获取第一公司
     *
     * @return
     */
    public OrganizationEntity getTopOrgan() {
        // The top company is the first company in allOrgan whose trimmed parentId is not the id of
        // any company. Example: A with parent "0" and B with parent A give ids [A, B]; "0" is not
        // among them, so A is top. The result is cached until clean(); if none qualifies it stays
        // null and the search repeats on each call.
        if (topOrgan == null) {
            if (allOrgan.size() > 0) {
                List<String> ids = new ArrayList<>();
                int size = allOrgan.size();
                for (int i = 0; i < size; i++) {
                    ids.add(allOrgan.get(i).getId());
                }
                for (int i = 0; i < size; i++) {
                    OrganizationEntity organizationEntity = allOrgan.get(i);
                    // Each company's parentId must be non-null here, since it is trimmed before
                    // the lookup.
                    if (!ids.contains(allOrgan.get(i).getParentId().trim())) {
                        topOrgan = organizationEntity;
                        break;
                    }
                }
            }
        }
        return topOrgan;
    }

    /**
     * 通过司机获取父公司
     *
     * @param or
     * @return
     */
    public OrganizationEntity getDriverParentOrg(OrganizationEntity or) {
        if (all != null && or != null) {
            for (OrganizationEntity organ : all) {
                // Like getParentOrg(), but only a company (type containing "COM") counts as
                // parent, so a driver whose parentId names a line gets null.
                if (organ.getType().contains("COM") && organ.getId().equals(or.getParentId())) {
                    return organ;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * 通过父公司获取子公司
     *
     * @param organ
     * @return
     */
    public List<OrganizationEntity> getOrgansByOrgan(OrganizationEntity organ) {
        // Direct child companies of organ only; organ must be non-null and every company must have
        // a non-null parentId. The recursive getUnderOrgans* helpers repeat this step level by
        // level.
        List<OrganizationEntity> list = new ArrayList<>();
        if (allOrgan != null) {
            for (OrganizationEntity or : allOrgan) {
                if (or.getType().contains("COM") && or.getParentId().equals(organ.getId())) {
                    list.add(or);
                }
            }
            return list;
        } else {
            return list;
        }
    }

    /**
     * 通过父公司获取线路
     *
     * @param organ
     * @return
     */
    public List<OrganizationEntity> getLinesByOrgan(OrganizationEntity organ) {
        // Lines whose parentId equals organ's id; organ may be a company or a line, since
        // getUnderLines() passes a line to find the lines below it.
        List<OrganizationEntity> list = new ArrayList<>();
        if (allLines != null && allLines.size() > 0) {
            for (OrganizationEntity or : allLines) {
                if (or.getParentId() != null && or.getParentId().equals(organ.getId())) {
                    list.add(or);
                }
            }
            return list;
        } else {
            return list;
        }
    }

    /**
     * 通过父公司获取车辆
     *
     * @param organ
     * @return
     */
    public List<OrganizationEntity> getCarsByOrgan(OrganizationEntity organ) {
        // Cars whose parentId equals organ's id, in map order; getUnderCars() also passes lines
        // here to reach the cars on a line.
        List<OrganizationEntity> list = new ArrayList<>();
        if (allCars != null && allCars.size() > 0) {
            for (Map.Entry<String, OrganizationEntity> entry : allCars.entrySet()) {
                OrganizationEntity or = entry.getValue();
                if (or.getParentId() != null && or.getParentId().equals(organ.getId())) {
                    list.add(or);
                }
            }
            return list;
        } else {
            return list;
        }

    }

    /**
     * 通过公司获取司机
     *
     * @param organ
     * @return
     */
    public List<OrganizationEntity> getDriversByOrgan(OrganizationEntity organ) {
        // Drivers whose parentId equals organ's id; findDriver() and getDefaultDriver() call it
        // one company at a time.
        List<OrganizationEntity> list = new ArrayList<>();
        if (allDrivers != null && allDrivers.size() > 0) {
            for (OrganizationEntity or : allDrivers) {
                if (or.getParentId() != null && or.getParentId().equals(organ.getId())) {
                    list.add(or);
                }
            }
        }
        return list;
    }

    /**
     * 按ID在list集合中的位置
     *
     * @param list
     * @param item
     * @return
     */
    public int indexOf(List<OrganizationEntity> list, OrganizationEntity item) {
        // Compares by id, not by object, so a different instance with the same id is found;
        // returns -1 when list or item is null, item's id is null, or nothing matches.
        if (list != null && item != null) {
            for (int i = 0; i < list.size(); i++) {
                if (item.getId() != null && item.getId().equals(list.get(i).getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 在list集合中位置
     *
     * @param list
     * @param item
     * @return
     */
    public int indexOfAll(List<OrganizationEntity> list, OrganizationEntity item) {
        // Returns the index of the first element whose parentId equals item's id and whose own id
        // equals its own parentId; for item id "7" only an element with id "7" and parentId "7"
        // matches, otherwise -1.
        if (list != null && item != null) {
            for (int i = 0; i < list.size(); i++) {
                if (item.getId().equals(list.get(i).getParentId()) && list.get(i).getId().equals(list.get(i).getParentId())) {
                    return i;
                }
            }

        }
        return -1;
    }

    /**
     * Collects the companies whose parent is the top company, in allOrgan order, appending into
     * the cached field; if the top company has no child company the list holds the top company
     * alone. Nothing is computed when the list already has entries or no top company is found.
     */
    private List<OrganizationEntity> getFirstOrganList() {
        if (firstOrganList == null || firstOrganList.size() == 0) {
            if (allOrgan.size() > 0 && getTopOrgan() != null) {
                for (int i = 0; i < allOrgan.size(); i++) {
                    OrganizationEntity or = allOrgan.get(i);
                    if (getTopOrgan().getId().equals(or.getParentId())) {
                        this.firstOrganList.add(or);
                    }
                }
                if (this.firstOrganList.size() == 0) {
                    this.firstOrganList.add(getTopOrgan());
                }
            }
        }
        return firstOrganList;
    }

    /**
     * 获取默认公司
     *
     * @return
     */
    public OrganizationEntity getDefaultOrg() {
        // Starts from the first first-level company and, when it has child companies, moves to
        // element 0 of getUnderOrgansByOrg(); getUnderOrgans() adds a level's direct children
        // before descending, so that is the first direct child company. Returns null when no
        // first-level company exists.
        if (firstOrganList.size() == 0) {
            firstOrganList = getFirstOrganList();
        }
        OrganizationEntity companyOrganization = null;
        if (firstOrganList != null && firstOrganList.size() > 0) {
            companyOrganization = firstOrganList.get(0);
            List<OrganizationEntity> organizationEntities = getUnderOrgansByOrg(companyOrganization);
            if (organizationEntities != null && organizationEntities.size() > 0) {
                companyOrganization = organizationEntities.get(0);
            }
        }
        return companyOrganization;
    }

    /**
     * 获取默认公司
     *
     * @return
     */
    public OrganizationEntity getDefaultTopOrg() {
        // Follows the same steps as getDefaultOrg() and so returns the same company.
        if (firstOrganList.size() == 0) {
            firstOrganList = getFirstOrganList();
        }
        OrganizationEntity companyOrganization = null;
        if (firstOrganList != null && firstOrganList.size() > 0) {
            companyOrganization = firstOrganList.get(0);
            List<OrganizationEntity> organizationEntities = getUnderOrgansByOrg(companyOrganization);
            if (organizationEntities != null && organizationEntities.size() > 0) {
                companyOrganization = organizationEntities.get(0);
            }
        }
        return companyOrganization;
    }

    /**
     * 获取默认线路
     *
     * @return
     */
    public OrganizationEntity getDefaultLine() {
        // Takes the first line found under, or anywhere below, each first-level company in turn,
        // then falls back to lines below the top company; stays null when firstOrganList is empty
        // or no line is found, and is searched again on each call while null.
        if (defaultLine == null) {
            if (firstOrganList != null && firstOrganList.size() > 0) {
                for (OrganizationEntity or : firstOrganList) {
                    List<OrganizationEntity> organizationEntities = getUnderLinesByOrg(or);
                    if (organizationEntities != null && organizationEntities.size() > 0) {
                        defaultLine = organizationEntities.get(0);
                        break;
                    }
                }
                if (defaultLine == null) {
                    List<OrganizationEntity> organizationEntities = getUnderLinesByOrg(getTopOrgan());
                    if (organizationEntities != null && organizationEntities.size() > 0) {
                        defaultLine = organizationEntities.get(0);
                    }
                }
            }
        }
        return defaultLine;
    }

    /**
     * 获取默认车辆
     *
     * @return
     */
    public OrganizationEntity getDefaultCar() {
        // Tries, in this order: the first car whose parentId is the default line's id; the first
        // car held directly by the nearest company above that line that has any; the first
        // non-null car in map order; and last a new placeholder, so the result is never null.
        if (getDefaultLine() != null) {
            if (!TextUtils.isEmpty(getDefaultLine().getId())) {
                List<OrganizationEntity> organizationEntities = getCarsByLineId(getDefaultLine().getId());
                if (organizationEntities != null && !organizationEntities.isEmpty()) {
                    return organizationEntities.get(0);
                } else {
                    OrganizationEntity orge = findCar(getDefaultLine());
                    if (orge != null) {
                        return orge;
                    }
                }
            }
        }
        if (allCars.size() > 0) {
            for (Map.Entry<String, OrganizationEntity> entry : allCars.entrySet()) {
                if (entry.getValue() != null) {
                    return entry.getValue();
                }
            }
        }
        return getEmptyOrganization();
    }

    /**
     * Climbs through parent companies only, since getParentOrgan() searches allOrgan, returning
     * the first car held directly by the closest ancestor that has one; the recursion ends with
     * null when a parentId matches no company.
     */
    private OrganizationEntity findCar(OrganizationEntity organization) {
        OrganizationEntity organy = getParentOrgan(organization);
        if (organy != null) {
            List<OrganizationEntity> organizationEntities = getCarsByOrgan(organy);
            if (!organizationEntities.isEmpty()) {
                return organizationEntities.get(0);
            } else {
                return findCar(organy);
            }
        }
        return null;
    }

    /**
     * 获取默认司机
     */
    public OrganizationEntity getDefaultDriver() {
        // Search order: drivers of the nearest company above the default line, then the first
        // driver anywhere below each first-level company in turn, then drivers held directly by
        // the top company, then a new placeholder, so the result is never null.
        if (getDefaultLine() != null) {
            OrganizationEntity orgd = findDriver(getDefaultLine());
            if (orgd != null) {
                return orgd;
            }
        }
        List<OrganizationEntity> list = getFirstOrganList();
        for (OrganizationEntity organy : list) {
            List<OrganizationEntity> organizationEntities = getUnderDriversByOrg(organy);
            if (!organizationEntities.isEmpty()) {
                return organizationEntities.get(0);
            }
        }
        if (getTopOrgan() != null) {
            List<OrganizationEntity> organizationEntities1 = getDriversByOrgan(getTopOrgan());
            if (!organizationEntities1.isEmpty()) {
                return organizationEntities1.get(0);
            }
        }
        return getEmptyOrganization();
    }

    /**
     * Same upward climb as findCar(), but looking for drivers held directly by each ancestor
     * company.
     */
    private OrganizationEntity findDriver(OrganizationEntity organization) {
        OrganizationEntity organy = getParentOrgan(organization);
        if (organy != null) {
            List<OrganizationEntity> organizationEntities = getDriversByOrgan(organy);
            if (!organizationEntities.isEmpty()) {
                return organizationEntities.get(0);
            } else {
                return findDriver(organy);
            }
        }
        return null;
    }

    /**
     * 通过线路获取车辆
     *
     * @param lineId
     * @return
     */
    public List<OrganizationEntity> getCarsByLineId(String lineId) {
        // Matches lineId against each car's parentId, so given a company id it also finds the cars
        // held directly by that company.
        List<OrganizationEntity> list = new ArrayList<>();
        if (allCars != null) {
            for (Map.Entry<String, OrganizationEntity> entry : allCars.entrySet()) {
                OrganizationEntity or = entry.getValue();
                if (or.getParentId() != null && or.getParentId().equals(lineId)) {
                    list.add(or);
                }
            }
        }
        return list;
    }

    /**
     * @param organization 通过公司获取下级所有线路
     */
    public List<OrganizationEntity> getUnderLinesByOrg(OrganizationEntity organization) {
        // Lines of organ itself plus lines of every company below it at any depth. The shared
        // tmpOrgans list from getUnderOrgansByOrg() is only iterated here and the result is a new
        // list, so later subtree queries do not change it.
        List<OrganizationEntity> list = new ArrayList<>();
        list.addAll(getLinesByOrgan(organization));
        List<OrganizationEntity> UnderOrgans = getUnderOrgansByOrg(organization);
        for (OrganizationEntity org : UnderOrgans) {
            list.addAll(getLinesByOrgan(org));
        }
        return list;
    }

    /**
     * @param line 通过线路获取下级所有线路
     */
    public List<OrganizationEntity> getUnderLines(OrganizationEntity line) {
        // Lines held directly by line, then lines of every company below it as gathered by
        // getUnderOrgansLines(), copied out of the shared buffer.
        List<OrganizationEntity> list = new ArrayList<>();
        list.addAll(getLinesByOrgan(line));
        list.addAll(getUnderOrgansByLine(line));
        return list;
    }

    /**
     * @param organ 通过公司获取下级所有司机
     */
    public List<OrganizationEntity> getUnderDriversByOrg(OrganizationEntity organ) {
        // Drivers of organ and of every company below it at any depth, collected into a new list.
        List<OrganizationEntity> list = new ArrayList<>();
        list.addAll(getDriversByOrgan(organ));
        List<OrganizationEntity> UnderOrgans = getUnderOrgansByOrg(organ);
        for (OrganizationEntity org : UnderOrgans) {
            list.addAll(getDriversByOrgan(org));
        }
        return list;
    }

    /**
     * @param organ 通过公司获取直属及下级公司的司机
     */
    public List<OrganizationEntity> getUnderDrivers(OrganizationEntity organ) {
        // Drivers held directly by organ, then those getUnderOrgansDriver() gathers from the
        // companies below; addAll copies the shared buffer before it can be cleared.
        List<OrganizationEntity> list = new ArrayList<>();
        list.addAll(getDriversByOrgan(organ));
        list.addAll(getUnderOrgansByDriver(organ));
        return list;
    }

    /**
     * 通过公司获取下级车辆关联关系
     *
     * @param organ
     * @return
     */
    public List<OrganizationEntity> getUnderCars(OrganizationEntity organ) {
        // Cars of organ, of its subtree companies and their direct lines via
        // getUnderOrgansByCar(), and of organ's own direct lines, in that order.
        List<OrganizationEntity> list = new ArrayList<>();
        list.addAll(getCarsByOrgan(organ));
        List<OrganizationEntity> UnderOrgans = getUnderOrgansByCar(organ);
        list.addAll(UnderOrgans);
        List<OrganizationEntity> lines = getLinesByOrgan(organ);
        for (OrganizationEntity line : lines) {
            list.addAll(getCarsByOrgan(line));
        }
        return list;
    }

    /**
     * 通过公司获取下级车辆
     *
     * @param organ
     * @return
     */
    public List<OrganizationEntity> getUnderCarsByOrg(OrganizationEntity organ) {
        // Cars of organ, of each company below it, and of each line found by getUnderLinesByOrg().
        // That call clears tmpOrgans again, which leaves this method's result intact only because
        // the loop over UnderOrgans has already finished.
        List<OrganizationEntity> list = new ArrayList<>();
        list.addAll(getCarsByOrgan(organ));
        List<OrganizationEntity> UnderOrgans = getUnderOrgansByOrg(organ);
        for (OrganizationEntity org : UnderOrgans) {
            list.addAll(getCarsByOrgan(org));
        }
        List<OrganizationEntity> UnderLines = getUnderLinesByOrg(organ);
        for (OrganizationEntity line : UnderLines) {
            list.addAll(getCarsByLineId(line.getId()));
        }
        return list;
    }

    /**
     * 递归查找所有子公司，用一个临时变量存储
     */
    private List<OrganizationEntity> tmpOrgans = new ArrayList<>();

    /**
     * Clears and fills the shared tmpOrgans buffer and returns that same list, so the result holds
     * only until the next getUnderOrgansBy* call and must be copied if kept; a null organ gives an
     * empty list.
     */
    public List<OrganizationEntity> getUnderOrgansByOrg(OrganizationEntity organ) {
        tmpOrgans.clear();
        if (organ != null) {
            getUnderOrgans(organ);
        }
        return tmpOrgans;
    }

    /**
     * Fills the shared buffer with cars below organ's child companies: for each company at any
     * depth, its own cars and the cars of its direct lines; organ's own cars are not included.
     */
    public List<OrganizationEntity> getUnderOrgansByCar(OrganizationEntity organ) {
        tmpOrgans.clear();
        if (organ != null) {
            getUnderOrgansCar(organ);
        }
        return tmpOrgans;
    }

    /**
     * Fills the shared buffer with drivers of every company below organ, not organ's own drivers.
     */
    public List<OrganizationEntity> getUnderOrgansByDriver(OrganizationEntity organ) {
        tmpOrgans.clear();
        if (organ != null) {
            getUnderOrgansDriver(organ);
        }
        return tmpOrgans;
    }

    /**
     * Fills the shared buffer with lines of every company below organ, not organ's own lines.
     */
    public List<OrganizationEntity> getUnderOrgansByLine(OrganizationEntity organ) {
        tmpOrgans.clear();
        if (organ != null) {
            getUnderOrgansLines(organ);
        }
        return tmpOrgans;
    }

    //获取车辆
    private void getUnderOrgansCar(OrganizationEntity organ) {
        // Depth-first: a company's cars and line cars are added before its child companies are
        // visited.
        List<OrganizationEntity> underOrgans = getOrgansByOrgan(organ);
        if (underOrgans != null && underOrgans.size() > 0) {
            for (OrganizationEntity org : underOrgans) {
                List<OrganizationEntity> cars = getCarsByOrgan(org);
                tmpOrgans.addAll(cars);
                List<OrganizationEntity> lines = getLinesByOrgan(org);
                for (OrganizationEntity line : lines) {
                    List<OrganizationEntity> carsByline = getCarsByOrgan(line);
                    tmpOrgans.addAll(carsByline);
                }
                getUnderOrgansCar(org);
            }
        }
    }

    //获取公司
    private void getUnderOrgans(OrganizationEntity organ) {
        // Adds all direct children of one level before descending into each, so the buffer starts
        // with organ's direct child companies.
        List<OrganizationEntity> underOrgans = getOrgansByOrgan(organ);
        tmpOrgans.addAll(underOrgans);
        if (underOrgans != null && underOrgans.size() > 0) {
            for (OrganizationEntity org : underOrgans) {
                getUnderOrgans(org);
            }
        }
    }

    //获取线路
    private void getUnderOrgansLines(OrganizationEntity organ) {
        // Depth-first: each child company's lines are added before that company's own children are
        // visited.
        List<OrganizationEntity> underOrgans = getOrgansByOrgan(organ);
        if (underOrgans != null && underOrgans.size() > 0) {
            for (OrganizationEntity org : underOrgans) {
                List<OrganizationEntity> Lines = getLinesByOrgan(org);
                tmpOrgans.addAll(Lines);
                getUnderOrgansLines(org);
            }
        }
    }

    //获取司机
    private void getUnderOrgansDriver(OrganizationEntity organ) {
        // Depth-first: each child company's drivers are added before that company's own children
        // are visited.
        List<OrganizationEntity> underOrgans = getOrgansByOrgan(organ);
        if (underOrgans != null && underOrgans.size() > 0) {
            for (OrganizationEntity org : underOrgans) {
                List<OrganizationEntity> driver = getDriversByOrgan(org);
                tmpOrgans.addAll(driver);
                getUnderOrgansDriver(org);
            }
        }
    }

    /**
     * 通过车辆/线路/公司/获取父公司
     *
     * @param org
     * @return
     */
    public OrganizationEntity getParentOrgan(OrganizationEntity org) {
        // Unlike getParentOrg(), searches only companies, so a car held by a line gets null;
        // findCar() and findDriver() rely on this to climb company links only.
        if (allOrgan != null && org != null) {
            for (OrganizationEntity organ : allOrgan) {
                if (organ.getId().equals(org.getParentId())) {
                    return organ;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * 通过ID获取公司
     */
    public OrganizationEntity getParentOrgById(String organId) {
        // Returns the first entity of any type, not only companies, whose id equals organId; a
        // null or empty id gives null.
        if (all != null && !TextUtils.isEmpty(organId)) {
            for (OrganizationEntity organ : all) {
                if (organ.getId().equals(organId)) {
                    return organ;
                }
            }
        }
        return null;
    }

    /**
     * 通过ID获取线路
     */
    public OrganizationEntity getLineOrgById(String organId) {
        // Searches lines only, so a company or car id gives null; a null or empty id also gives
        // null.
        if (allLines != null && !TextUtils.isEmpty(organId)) {
            for (OrganizationEntity organ : allLines) {
                if (organ.getId().equals(organId)) {
                    return organ;
                }
            }
        }
        return null;
    }


    /**
     * 通过ID获取司机
     */
    public OrganizationEntity getDriverOrgById(String organId) {
        if (allLines != null && !TextUtils.isEmpty(organId)) {
            // Searches the driver list by id; a null or empty id gives null.
            for (OrganizationEntity organ : allDrivers) {
                if (organ.getId().equals(organId)) {
                    return organ;
                }
            }
        }
        return null;
    }

    /**
     * 通过ID获取车辆
     */
    public OrganizationEntity getCarById(String organId) {
        // Direct map lookup by id; an unknown id gives null.
        if (allCars != null && !allCars.isEmpty()) {
            return allCars.get(organId);
        }

        return null;
    }

    /**
     * Same new-list copy of the car values in map order as getCarsList().
     */
    public List<OrganizationEntity> getCarslist() {
        List<OrganizationEntity> list = new ArrayList<>();
        if (allCars != null) {
            for (Map.Entry<String, OrganizationEntity> entry : allCars.entrySet()) {
                list.add(entry.getValue());
            }
        }
        return list;
    }

    /**
     * For each status whose car id is known, sets that car's status from getOnline() on the cached
     * entity, so the getters see it at once; unknown ids are skipped. The changed cars then go to
     * OrganDbUtil in one call, even when none changed; carStatuses must be non-null.
     */
    public void updateCarState(List<CarStatus> carStatuses) {
        if (allCars != null) {
            List<OrganizationEntity> list = new ArrayList<>();
            for (CarStatus carstat : carStatuses) {
                if (allCars.containsKey(carstat.getCarId())) {
                    OrganizationEntity organ = allCars.get(carstat.getCarId());
                    organ.setStatus(carstat.getOnline());
                    list.add(organ);
                    // Puts back the same object under an existing key, which leaves its position
                    // in the LinkedHashMap unchanged.
                    allCars.put(carstat.getCarId(), organ);
                }
            }
            OrganDbUtil.getInstance().updateCar(list);//更新数据库数据
        }
    }


    /**
     * Builds a new placeholder with every string field set empty, used to fill empty collections
     * in init() and as the last fallback of getDefaultCar() and getDefaultDriver().
     */
    private OrganizationEntity getEmptyOrganization() {
        OrganizationEntity organizationEntity = new OrganizationEntity();
        organizationEntity.setId("");
        organizationEntity.setCorpId("");
        organizationEntity.setCd("");
        organizationEntity.setName("");
        organizationEntity.setType("");
        organizationEntity.setTypeDetail("");
        organizationEntity.setCity("");
        organizationEntity.setEqmtCd("");
        organizationEntity.setFlOilType("");
        organizationEntity.setSno("");
        organizationEntity.setParentId("");
        organizationEntity.setProvince("");
        organizationEntity.setRemark("");
        organizationEntity.setStatus("");
        organizationEntity.setLockCarSt("");
        return organizationEntity;
    }
}
