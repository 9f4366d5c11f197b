/*
 * Process-wide cache of the user's collected poems, loaded from PoetryDbService on first use and
 * then kept in step with it. add and remove change the in-memory list and the database together,
 * each only when membership actually changes. Membership is tested with Poem.equals, so a poem
 * matches on both id and title.
 */
package com.dortevia.poetry.util;

import com.dortevia.poetry.data.PoetryDbService;
import com.dortevia.poetry.model.Poem;

import java.util.List;

public final class CollectionManager {

    private List collected;
    
    private static CollectionManager instance;
    
    private CollectionManager() {
        // Runs once, under getInstance's lock, so the database is read a single time per process.
        collected = PoetryDbService.getCollectPoetrys();
    }
    
    public static synchronized CollectionManager getInstance() {
        if (instance == null) {
            instance = new CollectionManager();
        }
        return instance;
    }
    
    public final boolean isCollected(final Poem data) {
        return collected.contains(data);
    }

    /**
     * @return the collected
     */
    public final List getCollected() {
        // Returns the held list itself, so callers see later adds and removes.
        return collected;
    }

    public final boolean addCollected(final Poem data) {
        AppLog.debug("cx", "addCollected:" + data.getPoemId());
        // The contains check keeps a duplicate out of both the list and the database; the method
        // returns true either way.
        if (!collected.contains(data)) {
            collected.add(data);
            PoetryDbService.addToCollect(data.getPoemId());
        }
        return true;
    }

    public final boolean removeCollected(final Poem data) {
        AppLog.debug("cx", "delCollected:" + data.getPoemId());
        if (collected.contains(data)) {
            collected.remove(data);
            PoetryDbService.removeFromCollect(data.getPoemId());
        }
        return true;
    }
}
