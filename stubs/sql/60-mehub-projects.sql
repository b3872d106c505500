-- Projects (app/projects/ProjectRepository.kt, ProjectsFetchCoroutine.kt, app/analytics/ProjectScreens.kt):
-- the owner's work samples, read with select=* ordered by featured, sort_order, start_date; the
-- edit screen writes title, description, start_date, deadline, tags, color_key, is_visible.

create table if not exists public.projects (
  id          uuid primary key default gen_random_uuid(),
  owner_id    uuid not null references auth.users on delete cascade default auth.uid(),
  title       text not null,
  description text,
  start_date  date,
  deadline    date,
  tags        text[] not null default '{}',
  color_key   text not null default 'violet',
  is_visible  boolean not null default true,
  featured    boolean not null default false,
  sort_order  int not null default 0,
  created_at  timestamptz not null default now(),
  updated_at  timestamptz not null default now()
);
alter table public.projects enable row level security;
create policy projects_own on public.projects for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

-- The Projects badge counts projects whose deadline falls within the coming week.
update private.module_counts
   set due_condition = 'deadline between current_date and current_date + 7'
 where module = 'projects';
