/*
 * Builds the prefix trie from a word list stream, one word per line. Each word's rank is its line
 * number, counting blank lines, and WordTrie.collectWords later sorts by that rank.
 */
package keypad.engine.core;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The word list (one word per line, UTF-8, most frequent first) read once into a trie.
 */
public class WordDictionary {
    public static WordDictionary instance;
    public final WordTrie trie = new WordTrie();

    public WordDictionary(InputStream in) {
        try (Scanner scanner = new Scanner(in, "UTF-8")) {
            // rank goes up for every line, including blank and repeated ones, so it always equals
            // the zero-based line number.
            for (int rank = 0; scanner.hasNextLine(); rank++) {
                String word = scanner.nextLine().trim();
                WordTrie node = trie;
                for (char c : word.toCharArray()) {
                    node = node.children.computeIfAbsent(c, key -> new WordTrie());
                }
                // Only the first occurrence of a word keeps its rank. A blank line walks no
                // characters and is skipped here, so the root never holds a word.
                if (!word.isEmpty() && node.word == null) {
                    node.word = word;
                    node.rank = rank;
                }
            }
        }
    }
}
