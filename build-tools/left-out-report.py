#!/usr/bin/env python3
"""Writes the README's left-out section (between its two markers) from target/excluded-reasons.txt:
the left-out files by folder, with the names that keep them out."""
import collections
rows = collections.defaultdict(list)
for line in open('target/excluded-reasons.txt'):
    path, why = line.rstrip('\n').split('\t')
    folder = '/'.join(path.split('/')[:3]) if path.count('/') >= 3 else path.rsplit('/', 1)[0] if '/' in path else '(root)'
    rows[folder].append(why)
out = ['| folder | files left out | what keeps them out (most named first) |', '|---|---|---|']
for folder in sorted(rows):
    c = collections.Counter()
    for w in rows[folder]:
        if w.startswith('import '): c[w[7:]] += 1
        elif w.startswith('same package '): c['(a left-out class of the package) ' + w[13:]] += 1
        else: c['(its own compile errors)'] += 1
    names = [n for n, _ in c.most_common(3)]
    out.append(f"| `{folder}` | {len(rows[folder])} | {', '.join('`' + n + '`' for n in names)} |")
text = '\n'.join(out)
readme = open('README.md').read()
a, b = '<!-- left-out: begin -->', '<!-- left-out: end -->'
readme = readme[:readme.index(a) + len(a)] + '\n' + text + '\n' + readme[readme.index(b):]
open('README.md', 'w').write(readme)
