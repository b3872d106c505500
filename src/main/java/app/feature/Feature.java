package app.feature;

import androidx.navigation.NavGraphBuilder;

import java.util.List;

public interface Feature {
    String getKey();

    List getLinks();

    List getLiterals();

    void attach(NavGraphBuilder navGraphBuilder, Navigator navigator);
}
