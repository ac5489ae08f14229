// Stand-in for RPGSharp's database: a named collection of documents kept in
// plugins/RPGSharp/<collection>.json in the server's folder, one document a line.
package com.hj.rpgsharp.rpg.apis.database;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bson.Document;
import org.bukkit.Bukkit;

public class RPGSharpDB {

    private final File file;

    private RPGSharpDB(File file) {
        this.file = file;
    }

    public static RPGSharpDB getRPGSharpDB(String collection) {
        return new RPGSharpDB(new File(Bukkit.getServer().getFolder(), "plugins/RPGSharp/" + collection + ".json"));
    }

    public List<Document> downloadAll() {
        List<Document> documents = new ArrayList<>();
        try {
            if (file.exists()) {
                Files.readAllLines(file.toPath(), StandardCharsets.UTF_8).forEach(line -> documents.add(Document.parse(line)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return documents;
    }

    public void uploadAll(List<Document> documents) {
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), documents.stream().map(Document::toJson).toList(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Done at once here, on the calling thread. */
    public void deleteManyAsync(String field, Object value) {
        List<Document> documents = downloadAll();
        documents.removeIf(document -> Objects.equals(document.get(field), value));
        uploadAll(documents);
    }
}
