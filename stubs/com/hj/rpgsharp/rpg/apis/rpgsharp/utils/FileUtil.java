// Stand-in for RPGSharp's FileUtil: objects stored as documents of an RPGSharpDB collection,
// through Gson (transient and static fields left out).
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.google.gson.Gson;
import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;

import java.util.List;
import java.util.Objects;

import org.bson.Document;

public class FileUtil {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /** Replaces the documents whose keyField equals keyValue with the object, or adds it. */
    public static void write(Object object, String collection, String keyField, Object keyValue) {
        RPGSharpDB db = RPGSharpDB.getRPGSharpDB(collection);
        List<Document> documents = db.downloadAll();
        int index = documents.size();
        for (int i = documents.size() - 1; i >= 0; i--) {
            if (Objects.equals(documents.get(i).get(keyField), keyValue)) {
                documents.remove(i);
                index = i;
            }
        }
        documents.add(index, Document.parse(toJson(object)));
        db.uploadAll(documents);
    }

    public static <T> List<T> read(Class<T> type, String collection, boolean flag) {
        return RPGSharpDB.getRPGSharpDB(collection).downloadAll().stream()
                .map(document -> gson.fromJson(document.toJson(), type))
                .toList();
    }
}
