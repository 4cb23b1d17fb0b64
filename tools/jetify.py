#!/usr/bin/env python3
"""jetify.py DIR...: points the class files under each DIR from the old Android support library
at androidx (what Gradle's jetifier does). The SmartRefreshLayout artifacts (io.github.scwang90)
are built against the support library, which no registry here serves; their classes are rewritten
in place after tools/android-res.sh unpacks them. Only constant-pool strings change."""
import os, struct, sys

MAP = [  # old prefix -> androidx prefix (longest first)
    ('android/support/v4/view/NestedScrolling', 'androidx/core/view/NestedScrolling'),
    ('android/support/v4/view/ScrollingView', 'androidx/core/view/ScrollingView'),
    ('android/support/v4/view/ViewCompat', 'androidx/core/view/ViewCompat'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
    ('android/support/v4/app/', 'androidx/fragment/app/'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/annotation/', 'androidx/annotation/'),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i, changed = [data[:10]], 10, 1, False
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + n]
            raw = text
            for old, repl in MAP:  # ASCII names: a byte replace is safe in modified UTF-8
                raw = raw.replace(old.encode(), repl.encode())
            changed = changed or raw != text
            out.append(bytes([1]) + struct.pack('>H', len(raw)) + raw)
            pos += 3 + n
        else:
            size = SIZES[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    out.append(data[pos:])
    return b''.join(out) if changed else None


for top in sys.argv[1:]:
    for d, _, files in os.walk(top):
        for f in files:
            if f.endswith('.class'):
                p = os.path.join(d, f)
                new = jetify(open(p, 'rb').read())
                if new is not None:
                    open(p, 'wb').write(new)
