package keypad.engine.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One node of the dictionary trie. A node that ends a word holds that word and its rank, the
 * word's line in the dictionary, so lower ranks are more frequent.
 */
public class WordTrie {
    public final Map<Character, WordTrie> children = new HashMap<>();
    public String word;
    public int rank;

    /**
     * Returns a new mutable list of the whole words at and below this node, most frequent first.
     */
    public List<String> collectWords() {
        List<WordTrie> nodes = new ArrayList<>();
        collectNodes(nodes);
        // HashMap iteration order is unspecified, so only this sort fixes the order: ranks 5 and 2
        // come out 2 first.
        nodes.sort(Comparator.comparingInt(node -> node.rank));
        List<String> words = new ArrayList<>();
        for (WordTrie node : nodes) {
            words.add(node.word);
        }
        return words;
    }

    /**
     * Recursion goes as deep as the longest word is long.
     */
    private void collectNodes(List<WordTrie> nodes) {
        if (word != null) {
            nodes.add(this);
        }
        for (WordTrie child : children.values()) {
            child.collectNodes(nodes);
        }
    }
}
